/*
 * Wraps the item_prod_temp_title layout. Its root is a LinearLayout rather than a
 * ConstraintLayout, so getRoot, the rootView field and the cast in bind all use that type. bind
 * looks up five children in turn, stops at the first one missing, and calls the private
 * constructor only when all are found. inflate either returns the detached root or first adds it
 * to the given parent, then binds it.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemProdTempTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deliveryLabel;

  @NonNull
  public final ImageView favouriteProductIv;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final ConstraintLayout labelParentView;

  @NonNull
  public final TextView skuTv;

  private ItemProdTempTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deliveryLabel, @NonNull ImageView favouriteProductIv,
      @NonNull TextView itemNameTv, @NonNull ConstraintLayout labelParentView,
      @NonNull TextView skuTv) {
    this.rootView = rootView;
    this.deliveryLabel = deliveryLabel;
    this.favouriteProductIv = favouriteProductIv;
    this.itemNameTv = itemNameTv;
    this.labelParentView = labelParentView;
    this.skuTv = skuTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProdTempTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProdTempTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root, not the parent, which
    // bind requires; the parent is used only for layout params.
    View root = inflater.inflate(R.layout.item_prod_temp_title, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProdTempTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // The deliveryLabel field comes from the id delivery_label. The lookup order decides which
      // id is reported when several are missing: with both delivery_label and skuTv absent, only
      // delivery_label appears in the message.
      id = R.id.delivery_label;
      TextView deliveryLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLabel == null) {
        break missingId;
      }

      id = R.id.favouriteProductIv;
      ImageView favouriteProductIv = ViewBindings.findChildViewById(rootView, id);
      if (favouriteProductIv == null) {
        break missingId;
      }

      id = R.id.itemNameTv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.labelParentView;
      ConstraintLayout labelParentView = ViewBindings.findChildViewById(rootView, id);
      if (labelParentView == null) {
        break missingId;
      }

      id = R.id.skuTv;
      TextView skuTv = ViewBindings.findChildViewById(rootView, id);
      if (skuTv == null) {
        break missingId;
      }

      // Argument order matches the constructor parameters. Three of them are TextViews, so
      // swapping two would still compile but expose the wrong views.
      return new ItemProdTempTitleBinding((LinearLayout) rootView, deliveryLabel, favouriteProductIv,
          itemNameTv, labelParentView, skuTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, such as one ending in id/skuTv when only that
    // view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
