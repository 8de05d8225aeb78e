/*
 * Binds the item_shop_grid_cat layout: a ConstraintLayout root with a GifImageView, a CardView and
 * a name TextView. A binding comes either from inflating the layout through an inflate overload or
 * from bind on an already inflated view. Both paths share the same all-or-nothing lookup, which
 * throws on the first absent child.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemShopGridCatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GifImageView categoryImg;

  @NonNull
  public final CardView categoryImgCard;

  @NonNull
  public final TextView categoryName;

  /**
   * Private, so instances come only from bind, after all three children have been found non-null.
   */
  private ItemShopGridCatBinding(@NonNull ConstraintLayout rootView,
      @NonNull GifImageView categoryImg, @NonNull CardView categoryImgCard,
      @NonNull TextView categoryName) {
    this.rootView = rootView;
    this.categoryImg = categoryImg;
    this.categoryImgCard = categoryImgCard;
    this.categoryName = categoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopGridCatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopGridCatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflater returns the ConstraintLayout root, whether or not it is
    // added to parent afterwards.
    View root = inflater.inflate(R.layout.item_shop_grid_cat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopGridCatBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run category_img, categoryImgCard, category_name. Each null check leaves the block,
    // and id keeps the failing id. For a layout missing only the card, the message names
    // categoryImgCard.
    missingId: {
      id = R.id.category_img;
      GifImageView categoryImg = ViewBindings.findChildViewById(rootView, id);
      if (categoryImg == null) {
        break missingId;
      }

      id = R.id.categoryImgCard;
      CardView categoryImgCard = ViewBindings.findChildViewById(rootView, id);
      if (categoryImgCard == null) {
        break missingId;
      }

      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even if every
      // child was found.
      return new ItemShopGridCatBinding((ConstraintLayout) rootView, categoryImg, categoryImgCard,
          categoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
