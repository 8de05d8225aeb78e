/*
 * Binds the item_side_image_cat layout: a CardView root with a GifImageView, a second CardView and
 * a name TextView. inflate creates the tree and optionally attaches it, then hands it to bind.
 * bind checks each child in turn, so a binding exists only when all three are present.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemSideImageCatBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final GifImageView categoryImg;

  @NonNull
  public final CardView categoryImgCard;

  @NonNull
  public final TextView categoryName;

  /**
   * Private, so every instance comes from bind with all three views already verified.
   */
  private ItemSideImageCatBinding(@NonNull CardView rootView, @NonNull GifImageView categoryImg,
      @NonNull CardView categoryImgCard, @NonNull TextView categoryName) {
    this.rootView = rootView;
    this.categoryImg = categoryImg;
    this.categoryImgCard = categoryImgCard;
    this.categoryName = categoryName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSideImageCatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSideImageCatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value as this layout's CardView root. A given parent only
    // supplies LayoutParams before the optional addView below.
    View root = inflater.inflate(R.layout.item_side_image_cat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSideImageCatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is looked up by the id categoryImg, not category_img. A layout that names the
      // image category_img fails here with that id in the message.
      id = R.id.categoryImg;
      GifImageView categoryImg = ViewBindings.findChildViewById(rootView, id);
      if (categoryImg == null) {
        break missingId;
      }

      id = R.id.categoryImgCard;
      // The root is itself a CardView, so this lookup must still find a separate CardView under
      // categoryImgCard for binding to succeed.
      CardView categoryImgCard = ViewBindings.findChildViewById(rootView, id);
      if (categoryImgCard == null) {
        break missingId;
      }

      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the inflated layout's root is not a CardView.
      return new ItemSideImageCatBinding((CardView) rootView, categoryImg, categoryImgCard,
          categoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
