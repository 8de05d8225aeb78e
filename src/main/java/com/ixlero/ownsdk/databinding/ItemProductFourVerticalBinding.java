/*
 * Binds the views of the item_product_four_vertical layout resource to typed, non-null fields. An
 * inflate overload inflates the layout and passes its root to bind, which looks up each required
 * child by id in a fixed order and builds the binding through the private constructor. bind also
 * works on a view already inflated from this layout. The root must be a ConstraintLayout, and it
 * is also exposed as defaultLayoutParent; no defaultCardParent field exists in this binding.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ItemProductFourVerticalBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot. It is the same object as defaultLayoutParent, since
   * bind casts the root for both.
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
  public final ImageView customImg;

  /**
   * Here this field is the root itself, not a child found by id, so layout changes made through it
   * affect the whole item.
   */
  @NonNull
  public final ConstraintLayout defaultLayoutParent;

  @NonNull
  public final TextView deliveryLabel;

  @NonNull
  public final ImageView favouriteProductIv;

  /**
   * A Guideline draws nothing, yet bind treats it as required and fails if the layout does not
   * contain it.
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
   * Held as a bare reference; no adapter or layout manager is attached anywhere in this class.
   */
  @NonNull
  public final RecyclerView prodSwatchesRv;

  /**
   * GifImageView comes from the pl.droidsonroids gif library. bind casts the product_img lookup to
   * this type, so any other view class there raises ClassCastException.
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
   * Only bind calls this, after checking every view, so each stored reference is non-null.
   */
  private ItemProductFourVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aboveView, @NonNull ImageView aboveViewCustomImg,
      @NonNull TextView aboveViewNew, @NonNull TextView aboveViewSale,
      @NonNull TextView addToCartTv, @NonNull ConstraintLayout belowView,
      @NonNull ImageView belowViewCustomImg, @NonNull TextView belowViewNew,
      @NonNull TextView belowViewSale, @NonNull ImageView customImg,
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
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout instead of plain View, so ConstraintLayout
    // methods need no cast.
    return rootView;
  }

  @NonNull
  public static ItemProductFourVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductFourVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root pointing at the layout's own top view. The
    // parent, if given, still supplies matching layout parameters, and attaching happens by hand
    // below.
    View root = inflater.inflate(R.layout.item_product_four_vertical, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks 26 children one by one and reports only the first missing id. The later cast of the
   * root to ConstraintLayout throws ClassCastException if the view came from a layout with a
   * different root type.
   */
  @NonNull
  public static ItemProductFourVerticalBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.aboveView;
      // The search covers only the descendants of rootView, so a view with the same id elsewhere
      // on screen is never matched.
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

      // Not looked up, since findChildViewById never returns the root itself. The cast runs only
      // after the first ten lookups have passed.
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

      // Reached only when every lookup succeeded. The cast root fills both rootView and
      // defaultLayoutParent.
      return new ItemProductFourVerticalBinding((ConstraintLayout) rootView, aboveView,
          aboveViewCustomImg, aboveViewNew, aboveViewSale, addToCartTv, belowView,
          belowViewCustomImg, belowViewNew, belowViewSale, customImg, defaultLayoutParent,
          deliveryLabel, favouriteProductIv, guideline3, imgCard, linearLayout, minusTv, newLabel,
          newPrice, orgPrice, plusTv, prodSwatchesRv, productImg, productName, quantityTv,
          soldOutIv, textView5);
    }
    // Only a break reaches here, so id is the lookup that came back null. getResourceName gives
    // its full name, for example one ending in id/soldOutIv when soldOutIv is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding is created; the exception propagates to whoever called bind or
    // inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
