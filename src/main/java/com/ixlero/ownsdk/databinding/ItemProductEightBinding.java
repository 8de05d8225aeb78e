/*
 * Gives typed access to the children of the item_product_eight layout, so callers skip their own
 * view lookups. Both inflate overloads build that layout and pass its root to bind. bind finds
 * each required child by id and calls the private constructor only once all of them are present.
 * The root must be a ConstraintLayout and is stored twice, as rootView and as defaultLayoutParent.
 * If an id is absent, bind stops at the first one and throws a NullPointerException naming it, so
 * removing or renaming an id in the layout fails when binding rather than later.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemProductEightBinding implements ViewBinding {
  /**
   * The top-level view of the layout, kept private and reached through getRoot. It is the same
   * object as defaultLayoutParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout aboveView;

  @NonNull
  public final ImageView aboveViewCustomImg;

  @NonNull
  public final TextView aboveViewNew;

  @NonNull
  public final TextView aboveViewSale;

  @NonNull
  public final ConstraintLayout belowView;

  @NonNull
  public final ImageView belowViewCustomImg;

  @NonNull
  public final TextView belowViewNew;

  @NonNull
  public final TextView belowViewSale;

  @NonNull
  public final TextView callForPriceTv;

  @NonNull
  public final ConstraintLayout childViewCl;

  @NonNull
  public final ImageView customImg;

  @NonNull
  public final ConstraintLayout defaultLayoutParent;

  @NonNull
  public final TextView deliveryLabel;

  @NonNull
  public final ImageView favouriteProductIv;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView newLabel;

  @NonNull
  public final TextView newPrice;

  @NonNull
  public final TextView orgPrice;

  @NonNull
  public final TextView preOrderTv;

  @NonNull
  public final RecyclerView prodSwatchesRv;

  /**
   * A GifImageView from the android-gif-drawable library, so this slot can show an animated GIF as
   * well as a still image.
   */
  @NonNull
  public final GifImageView productImg;

  @NonNull
  public final CardView productImgCard;

  @NonNull
  public final TextView productName;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final ImageView soldOutIv;

  @NonNull
  public final TextView textView5;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private ItemProductEightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aboveView, @NonNull ImageView aboveViewCustomImg,
      @NonNull TextView aboveViewNew, @NonNull TextView aboveViewSale,
      @NonNull ConstraintLayout belowView, @NonNull ImageView belowViewCustomImg,
      @NonNull TextView belowViewNew, @NonNull TextView belowViewSale,
      @NonNull TextView callForPriceTv, @NonNull ConstraintLayout childViewCl,
      @NonNull ImageView customImg, @NonNull ConstraintLayout defaultLayoutParent,
      @NonNull TextView deliveryLabel, @NonNull ImageView favouriteProductIv,
      @NonNull Guideline guideline, @NonNull TextView newLabel, @NonNull TextView newPrice,
      @NonNull TextView orgPrice, @NonNull TextView preOrderTv,
      @NonNull RecyclerView prodSwatchesRv, @NonNull GifImageView productImg,
      @NonNull CardView productImgCard, @NonNull TextView productName, @NonNull RatingBar ratingBar,
      @NonNull ImageView soldOutIv, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.aboveView = aboveView;
    this.aboveViewCustomImg = aboveViewCustomImg;
    this.aboveViewNew = aboveViewNew;
    this.aboveViewSale = aboveViewSale;
    this.belowView = belowView;
    this.belowViewCustomImg = belowViewCustomImg;
    this.belowViewNew = belowViewNew;
    this.belowViewSale = belowViewSale;
    this.callForPriceTv = callForPriceTv;
    this.childViewCl = childViewCl;
    this.customImg = customImg;
    this.defaultLayoutParent = defaultLayoutParent;
    this.deliveryLabel = deliveryLabel;
    this.favouriteProductIv = favouriteProductIv;
    this.guideline = guideline;
    this.newLabel = newLabel;
    this.newPrice = newPrice;
    this.orgPrice = orgPrice;
    this.preOrderTv = preOrderTv;
    this.prodSwatchesRv = prodSwatchesRv;
    this.productImg = productImg;
    this.productImgCard = productImgCard;
    this.productName = productName;
    this.ratingBar = ratingBar;
    this.soldOutIv = soldOutIv;
    this.textView5 = textView5;
  }

  /**
   * Returns the view bind received, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build LayoutParams
   * from, and the view is returned detached.
   */
  @NonNull
  public static ItemProductEightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductEightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attaching stays false, so the root can take LayoutParams from the
    // parent without being added yet. Adding happens in the branch below.
    View root = inflater.inflate(R.layout.item_product_eight, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of item_product_eight, since findChildViewById searches beneath it.
   * A root that is not a ConstraintLayout passes the early lookups and then fails at the cast
   * below.
   */
  @NonNull
  public static ItemProductEightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores its id in id before the lookup, so a break leaves the failing id behind
      // for the message after the block. When several children are missing, this order decides
      // which one is reported, here aboveView first.
      id = R.id.aboveView;
      ConstraintLayout aboveView = ViewBindings.findChildViewById(rootView, id);
      if (aboveView == null) {
        break missingId;
      }

      id = R.id.aboveViewCustomImg;
      ImageView aboveViewCustomImg = ViewBindings.findChildViewById(rootView, id);
      if (aboveViewCustomImg == null) {
        break missingId;
      }

      id = R.id.aboveViewNew;
      TextView aboveViewNew = ViewBindings.findChildViewById(rootView, id);
      if (aboveViewNew == null) {
        break missingId;
      }

      id = R.id.aboveViewSale;
      TextView aboveViewSale = ViewBindings.findChildViewById(rootView, id);
      if (aboveViewSale == null) {
        break missingId;
      }

      id = R.id.belowView;
      ConstraintLayout belowView = ViewBindings.findChildViewById(rootView, id);
      if (belowView == null) {
        break missingId;
      }

      id = R.id.belowViewCustomImg;
      ImageView belowViewCustomImg = ViewBindings.findChildViewById(rootView, id);
      if (belowViewCustomImg == null) {
        break missingId;
      }

      id = R.id.belowViewNew;
      TextView belowViewNew = ViewBindings.findChildViewById(rootView, id);
      if (belowViewNew == null) {
        break missingId;
      }

      id = R.id.belowViewSale;
      TextView belowViewSale = ViewBindings.findChildViewById(rootView, id);
      if (belowViewSale == null) {
        break missingId;
      }

      id = R.id.callForPriceTv;
      TextView callForPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (callForPriceTv == null) {
        break missingId;
      }

      id = R.id.childViewCl;
      ConstraintLayout childViewCl = ViewBindings.findChildViewById(rootView, id);
      if (childViewCl == null) {
        break missingId;
      }

      id = R.id.customImg;
      ImageView customImg = ViewBindings.findChildViewById(rootView, id);
      if (customImg == null) {
        break missingId;
      }

      // This is not looked up, because the root itself fills this field, so it can never be the
      // missing one. It is also where a non-ConstraintLayout root throws a ClassCastException.
      ConstraintLayout defaultLayoutParent = (ConstraintLayout) rootView;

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

      id = R.id.guideline;
      // A Guideline is a View, so it is found and checked like the rest even though it only
      // positions other children.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.newLabel;
      TextView newLabel = ViewBindings.findChildViewById(rootView, id);
      if (newLabel == null) {
        break missingId;
      }

      id = R.id.new_price;
      TextView newPrice = ViewBindings.findChildViewById(rootView, id);
      if (newPrice == null) {
        break missingId;
      }

      id = R.id.org_price;
      TextView orgPrice = ViewBindings.findChildViewById(rootView, id);
      if (orgPrice == null) {
        break missingId;
      }

      id = R.id.preOrderTv;
      TextView preOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (preOrderTv == null) {
        break missingId;
      }

      id = R.id.prodSwatchesRv;
      RecyclerView prodSwatchesRv = ViewBindings.findChildViewById(rootView, id);
      if (prodSwatchesRv == null) {
        break missingId;
      }

      id = R.id.product_img;
      GifImageView productImg = ViewBindings.findChildViewById(rootView, id);
      if (productImg == null) {
        break missingId;
      }

      id = R.id.productImgCard;
      CardView productImgCard = ViewBindings.findChildViewById(rootView, id);
      if (productImgCard == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.soldOutIv;
      ImageView soldOutIv = ViewBindings.findChildViewById(rootView, id);
      if (soldOutIv == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root goes in both as rootView and as
      // defaultLayoutParent.
      return new ItemProductEightBinding((ConstraintLayout) rootView, aboveView, aboveViewCustomImg,
          aboveViewNew, aboveViewSale, belowView, belowViewCustomImg, belowViewNew, belowViewSale,
          callForPriceTv, childViewCl, customImg, defaultLayoutParent, deliveryLabel,
          favouriteProductIv, guideline, newLabel, newPrice, orgPrice, preOrderTv, prodSwatchesRv,
          productImg, productImgCard, productName, ratingBar, soldOutIv, textView5);
    }
    // Turns the int id into its full resource name. For example, a missing R.id.ratingBar gives a
    // name of the form com.ixlero.ownsdk:id/ratingBar.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing half-built escapes: either every field is filled or this exception is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
