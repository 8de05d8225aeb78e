/*
 * Binds the views of the item_product_four layout resource to typed, non-null fields so callers
 * need no per-view lookups. Either inflate overload inflates the layout and hands the root to
 * bind, which finds each required child by id in a fixed order and passes them all to the private
 * constructor. bind can also be called directly on a view already inflated from this layout. The
 * root must be a LinearLayout, and it also fills defaultCardParent. Every field is final, so an
 * instance keeps the same views for its whole life.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemProductFourBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts that same root for
   * defaultCardParent, so both fields hold one object.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final ImageView customImg;

  /**
   * Not looked up by id: bind fills it with the root view itself, so anything done through this
   * field acts on the whole item.
   */
  @NonNull
  public final LinearLayout defaultCardParent;

  @NonNull
  public final ConstraintLayout defaultLayoutParent;

  @NonNull
  public final TextView deliveryLabel;

  @NonNull
  public final ImageView favouriteProductIv;

  /**
   * A ConstraintLayout Guideline, which draws nothing, yet bind still requires it like any other
   * child and fails if the layout lacks it.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final CardView imgCard;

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

  /**
   * Only the RecyclerView reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView prodSwatchesRv;

  /**
   * Typed to GifImageView from the pl.droidsonroids gif library. The generic lookup in bind casts
   * to this type, so the product_img element must be that class or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final GifImageView productImg;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView quantityTv;

  @NonNull
  public final ImageView soldOutIv;

  @NonNull
  public final TextView textView5;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null;
   * the constructor only stores references.
   */
  private ItemProductFourBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout aboveView,
      @NonNull ImageView aboveViewCustomImg, @NonNull TextView aboveViewNew,
      @NonNull TextView aboveViewSale, @NonNull TextView addToCartTv,
      @NonNull ConstraintLayout belowView, @NonNull ImageView belowViewCustomImg,
      @NonNull TextView belowViewNew, @NonNull TextView belowViewSale,
      @NonNull ImageView customImg, @NonNull LinearLayout defaultCardParent,
      @NonNull ConstraintLayout defaultLayoutParent, @NonNull TextView deliveryLabel,
      @NonNull ImageView favouriteProductIv, @NonNull Guideline guideline3, @NonNull CardView imgCard,
      @NonNull ConstraintLayout linearLayout, @NonNull ImageView minusTv,
      @NonNull TextView newLabel, @NonNull TextView newPrice, @NonNull TextView orgPrice,
      @NonNull ImageView plusTv, @NonNull RecyclerView prodSwatchesRv,
      @NonNull GifImageView productImg, @NonNull TextView productName, @NonNull TextView quantityTv,
      @NonNull ImageView soldOutIv, @NonNull TextView textView5) {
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
    this.customImg = customImg;
    this.defaultCardParent = defaultCardParent;
    this.defaultLayoutParent = defaultLayoutParent;
    this.deliveryLabel = deliveryLabel;
    this.favouriteProductIv = favouriteProductIv;
    this.guideline3 = guideline3;
    this.imgCard = imgCard;
    this.linearLayout = linearLayout;
    this.minusTv = minusTv;
    this.newLabel = newLabel;
    this.newPrice = newPrice;
    this.orgPrice = orgPrice;
    this.plusTv = plusTv;
    this.prodSwatchesRv = prodSwatchesRv;
    this.productImg = productImg;
    this.productName = productName;
    this.quantityTv = quantityTv;
    this.soldOutIv = soldOutIv;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the View return type of ViewBinding to LinearLayout, so callers can use LinearLayout
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static ItemProductFourBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout parameters are not resolved against any container
    // and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout parameters for the
    // root, and attaching is done by hand below, so bind receives the inflated root rather than
    // the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.item_product_four, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the 27 looked-up children in the order below and stops at the first missing one, so the
   * error names only that id. It also casts the root to LinearLayout, so a view from another
   * layout fails either with the missing-id error or with a ClassCastException.
   */
  @NonNull
  public static ItemProductFourBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.aboveView;
      // findChildViewById searches only the views beneath rootView and never matches rootView
      // itself.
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

      id = R.id.customImg;
      ImageView customImg = ViewBindings.findChildViewById(rootView, id);
      if (customImg == null) {
        break missingId;
      }

      // The root is not searched for, because findChildViewById looks only below it. The cast
      // throws ClassCastException if the root is not a LinearLayout, but only after the ten
      // lookups above have succeeded.
      LinearLayout defaultCardParent = (LinearLayout) rootView;

      id = R.id.defaultLayoutParent;
      ConstraintLayout defaultLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (defaultLayoutParent == null) {
        break missingId;
      }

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

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.imgCard;
      CardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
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

      // Reached only when every lookup returned non-null. The root goes in twice, as rootView and
      // as defaultCardParent.
      return new ItemProductFourBinding((LinearLayout) rootView, aboveView, aboveViewCustomImg,
          aboveViewNew, aboveViewSale, addToCartTv, belowView, belowViewCustomImg, belowViewNew,
          belowViewSale, customImg, defaultCardParent, defaultLayoutParent, deliveryLabel,
          favouriteProductIv, guideline3, imgCard, linearLayout, minusTv, newLabel, newPrice,
          orgPrice, plusTv, prodSwatchesRv, productImg, productName, quantityTv, soldOutIv,
          textView5);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // turns it into a package:type/entry name, so a missing quantityTv gives a name ending in
    // id/quantityTv.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned in this case, and the exception reaches the caller of bind or
    // inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
