/*
 * Binds the item_order_products layout: bind finds a ConstraintLayout, a TextView and an ImageView
 * under a LinearLayout root and stores them in public final fields. inflate creates the tree from
 * the layout resource and then calls bind. The three lookups run in a fixed order, and the first
 * one that returns null stops binding with an exception naming its id.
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

public final class ItemOrderProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A descendant of the LinearLayout root, since bind finds it by searching under rootView. It is
   * held separately from getRoot's view.
   */
  @NonNull
  public final ConstraintLayout parentViewCell;

  @NonNull
  public final TextView productCountTv;

  @NonNull
  public final ImageView productIv;

  private ItemOrderProductsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout parentViewCell, @NonNull TextView productCountTv,
      @NonNull ImageView productIv) {
    this.rootView = rootView;
    this.parentViewCell = parentViewCell;
    this.productCountTv = productCountTv;
    this.productIv = productIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so parent contributes layout parameters only. A true
    // attachToParent then adds the root to parent and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_order_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderProductsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run parentViewCell, productCountTv, productIv. For example, a layout whose only
    // missing view is productIv passes two lookups and still throws, with id set to
    // R.id.productIv.
    missingId: {
      id = R.id.parentViewCell;
      ConstraintLayout parentViewCell = ViewBindings.findChildViewById(rootView, id);
      if (parentViewCell == null) {
        break missingId;
      }

      id = R.id.productCountTv;
      TextView productCountTv = ViewBindings.findChildViewById(rootView, id);
      if (productCountTv == null) {
        break missingId;
      }

      id = R.id.productIv;
      ImageView productIv = ViewBindings.findChildViewById(rootView, id);
      if (productIv == null) {
        break missingId;
      }

      return new ItemOrderProductsBinding((LinearLayout) rootView, parentViewCell, productCountTv,
          productIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A required view is missing from the tree, so no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
