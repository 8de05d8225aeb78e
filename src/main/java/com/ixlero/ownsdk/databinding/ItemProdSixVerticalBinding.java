/*
 * Wraps the item_prod_six_vertical product card layout in an object that holds a typed reference
 * to each required child view, so callers can fill in the card without repeated lookups. Callers
 * either inflate the layout through one of the two inflate methods or hand an already inflated
 * view to bind. Both routes end in bind, which finds every child by id and then either builds the
 * instance or throws an error naming the first id it could not find. An instance holds only final
 * view references, and they all point into the single tree whose root getRoot returns.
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

public final class ItemProdSixVerticalBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind stores the same object in defaultLayoutParent, because it casts
   * the root view for both.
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
  public final TextView addToCartTv;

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

  /**
   * Not found by a child lookup: bind assigns the root view here, so this field and getRoot()
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout defaultLayoutParent;

  @NonNull
  public final TextView deliveryLabel;

  @NonNull
  public final ImageView favouriteProductIv;

  /**
   * A ConstraintLayout positioning helper that draws nothing. It is still required, so a layout
   * without it fails in bind like any other missing view.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final ImageView minusTv;

  @NonNull
  public final TextView newLabel;

  @NonNull
  public final TextView newPrice;

  @NonNull
  public final TextView orgPrice;

  @NonNull
  public final ImageView plusTv;

  @NonNull
  public final TextView preOrderTv;

  /**
   * Only the view is bound. The caller must set an adapter and a layout manager before the list
   * shows any rows.
   */
  @NonNull
  public final RecyclerView prodSwatchesRv;

  /**
   * GifImageView from the android-gif-drawable library extends ImageView, so it takes still images
   * as well as animated GIF drawables.
   */
  @NonNull
  public final GifImageView productImg;

  @NonNull
  public final CardView productImgCard;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView quantityTv;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final ImageView soldOutIv;

  @NonNull
  public final TextView textView5;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup has returned a non-null view.
   */
  private ItemProdSixVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aboveView, @NonNull ImageView aboveViewCustomImg,
      @NonNull TextView aboveViewNew, @NonNull TextView aboveViewSale, @NonNull TextView addToCartTv,
      @NonNull ConstraintLayout belowView, @NonNull ImageView belowViewCustomImg,
      @NonNull TextView belowViewNew, @NonNull TextView belowViewSale,
      @NonNull TextView callForPriceTv, @NonNull ConstraintLayout childViewCl,
      @NonNull ImageView customImg, @NonNull ConstraintLayout defaultLayoutParent,
      @NonNull TextView deliveryLabel, @NonNull ImageView favouriteProductIv,
      @NonNull Guideline guideline, @NonNull ConstraintLayout linearLayout, @NonNull ImageView minusTv,
      @NonNull TextView newLabel, @NonNull TextView newPrice, @NonNull TextView orgPrice,
      @NonNull ImageView plusTv, @NonNull TextView preOrderTv,
      @NonNull RecyclerView prodSwatchesRv, @NonNull GifImageView productImg,
      @NonNull CardView productImgCard, @NonNull TextView productName, @NonNull TextView quantityTv,
      @NonNull RatingBar ratingBar, @NonNull ImageView soldOutIv, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.aboveView = aboveView;
    this.aboveViewCustomImg = aboveViewCustomImg;
    this.aboveViewNew = aboveViewNew;
    this.aboveViewSale = aboveViewSale;
    this.addToCartTv = addToCartTv;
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
    this.linearLayout = linearLayout;
    this.minusTv = minusTv;
    this.newLabel = newLabel;
    this.newPrice = newPrice;
    this.orgPrice = orgPrice;
    this.plusTv = plusTv;
    this.preOrderTv = preOrderTv;
    this.prodSwatchesRv = prodSwatchesRv;
    this.productImg = productImg;
    this.productImgCard = productImgCard;
    this.productName = productName;
    this.quantityTv = quantityTv;
    this.ratingBar = ratingBar;
    this.soldOutIv = soldOutIv;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProdSixVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to generate layout params from, so the root's
    // layout_* attributes are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProdSixVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that it can generate the root's layout params, and attach is
    // always false. Inflating with attach true would return the parent instead of the layout root.
    // When attaching is requested, it is done separately below.
    View root = inflater.inflate(R.layout.item_prod_six_vertical, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProdSixVerticalBinding bind(@NonNull View rootView) {
    // Set before each lookup. After a break, it still holds the id of the view that was missing,
    // and the code after the block reports that id.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, so reaching the code
    // after the block always means a required view was absent. Lookups run in a fixed order and
    // stop at the first miss. For example, if both belowView and textView5 are absent, only
    // belowView is reported.
    missingId: {
      id = R.id.aboveView;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // The result is cast by this assignment, so a view of a different class that carries this id
      // throws ClassCastException instead of the missing-id error.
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

      id = R.id.addToCartTv;
      TextView addToCartTv = ViewBindings.findChildViewById(rootView, id);
      if (addToCartTv == null) {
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

      // The root is cast directly, because a child lookup never matches the root. If the root is
      // not a ConstraintLayout, a ClassCastException is thrown here, but only after the twelve
      // lookups above have succeeded.
      ConstraintLayout defaultLayoutParent = (ConstraintLayout) rootView;

      // A few ids use underscores (delivery_label, new_price, org_price, product_img,
      // product_name) while their fields are camel-cased. Search the layout XML by these id
      // spellings, not by the field names.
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
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.minusTv;
      ImageView minusTv = ViewBindings.findChildViewById(rootView, id);
      if (minusTv == null) {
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

      id = R.id.plusTv;
      ImageView plusTv = ViewBindings.findChildViewById(rootView, id);
      if (plusTv == null) {
        break missingId;
      }

      id = R.id.preOrderTv;
      TextView preOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (preOrderTv == null) {
        break missingId;
      }

      id = R.id.prodSwatchesRv;
      // Only the view's presence is checked. The swatch rows it will show are not inflated here.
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

      id = R.id.quantityTv;
      TextView quantityTv = ViewBindings.findChildViewById(rootView, id);
      if (quantityTv == null) {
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

      // The root is cast a second time for getRoot(). Together with defaultLayoutParent, the
      // instance ends up holding the same object twice.
      return new ItemProdSixVerticalBinding((ConstraintLayout) rootView, aboveView,
          aboveViewCustomImg, aboveViewNew, aboveViewSale, addToCartTv, belowView,
          belowViewCustomImg, belowViewNew, belowViewSale, callForPriceTv, childViewCl, customImg,
          defaultLayoutParent, deliveryLabel, favouriteProductIv, guideline, linearLayout, minusTv,
          newLabel, newPrice, orgPrice, plusTv, preOrderTv, prodSwatchesRv, productImg,
          productImgCard, productName, quantityTv, ratingBar, soldOutIv, textView5);
    }
    // Converts the numeric id into its package:type/entry resource name, so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need not declare it. A layout that lacks any required id fails at bind
    // time, not later when the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
