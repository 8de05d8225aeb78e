/*
 * Binds the item_shopvariant_header layout: a LinearLayout root containing an ImageView, two
 * TextViews, a ConstraintLayout and a SelectableRoundedImageView. The inflate overloads both end
 * in bind. bind resolves the five children in a fixed order and constructs the binding only when
 * all are present. Otherwise it throws with the resource name of the first gap, so every public
 * field of a returned instance is non-null.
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

import com.joooonho.SelectableRoundedImageView;
import com.ixlero.ownsdk.R;

public final class ItemShopvariantHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView downArrowIv;

  @NonNull
  public final TextView lastSelectionOption;

  @NonNull
  public final TextView optionHeaderTv;

  @NonNull
  public final ConstraintLayout shopVariantHeader;

  @NonNull
  public final SelectableRoundedImageView variantImage;

  /**
   * Reached only from bind, after each of the five lookups has returned a non-null view.
   */
  private ItemShopvariantHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView downArrowIv, @NonNull TextView lastSelectionOption,
      @NonNull TextView optionHeaderTv, @NonNull ConstraintLayout shopVariantHeader,
      @NonNull SelectableRoundedImageView variantImage) {
    this.rootView = rootView;
    this.downArrowIv = downArrowIv;
    this.lastSelectionOption = lastSelectionOption;
    this.optionHeaderTv = optionHeaderTv;
    this.shopVariantHeader = shopVariantHeader;
    this.variantImage = variantImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopvariantHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent is given, so no LayoutParams are generated and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopvariantHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root. Attaching manually keeps
    // the return value the same whether or not the view is added.
    View root = inflater.inflate(R.layout.item_shopvariant_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopvariantHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go down_arrowIv, lastSelectionOption, optionHeaderTv, shopVariantHeader,
    // variantImage. The field downArrowIv is filled from the id down_arrowIv, so a layout must use
    // that exact id.
    missingId: {
      id = R.id.down_arrowIv;
      ImageView downArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (downArrowIv == null) {
        break missingId;
      }

      id = R.id.lastSelectionOption;
      TextView lastSelectionOption = ViewBindings.findChildViewById(rootView, id);
      if (lastSelectionOption == null) {
        break missingId;
      }

      id = R.id.optionHeaderTv;
      TextView optionHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (optionHeaderTv == null) {
        break missingId;
      }

      id = R.id.shopVariantHeader;
      ConstraintLayout shopVariantHeader = ViewBindings.findChildViewById(rootView, id);
      if (shopVariantHeader == null) {
        break missingId;
      }

      id = R.id.variantImage;
      // The result is assigned to SelectableRoundedImageView, so a plain ImageView under
      // variantImage fails with ClassCastException rather than taking the missing-view path.
      SelectableRoundedImageView variantImage = ViewBindings.findChildViewById(rootView, id);
      if (variantImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ItemShopvariantHeaderBinding((LinearLayout) rootView, downArrowIv,
          lastSelectionOption, optionHeaderTv, shopVariantHeader, variantImage);
    }
    // id holds the first missing view's id, which getResourceName makes readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
