/*
 * Gives typed access to the views of the item_list_products layout, whose root is a CardView.
 * Callers use one of the inflate overloads or hand an existing root to bind. bind searches for 24
 * descendants by id, one after another, and fills 25 public fields. The extra field,
 * defaultCardParent, is the root itself and is not looked up. Construction succeeds only if every
 * lookup finds its view; the first absent id aborts the bind with an exception naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Every field is final and assigned once in the private constructor, which only bind reaches.
 * Adding or removing a view here means changing the field, the constructor parameter list, the
 * lookup in bind and the argument order together.
 */
public final class ItemListProductsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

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
   * Refers to the same CardView object as rootView: bind assigns the cast root here instead of
   * searching for it, so this field and getRoot always return one instance.
   */
  @NonNull
  public final CardView defaultCardParent;

  @NonNull
  public final ConstraintLayout defaultLayoutParent;

  @NonNull
  public final TextView deliveryLabel;

  @NonNull
  public final ImageView favouriteProductIv;

  /**
   * The view at R.id.linearLayout must be a ConstraintLayout or a subclass, because the lookup
   * result is assigned to that type.
   */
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
   * Typed as GifImageView from the pl.droidsonroids.gif library, so the layout must declare that
   * widget at R.id.product_img.
   */
  @NonNull
  public final GifImageView productImg;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView quantityTv;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView textView5;

  private ItemListProductsBinding(@NonNull CardView rootView, @NonNull ConstraintLayout aboveView,
      @NonNull ImageView aboveViewCustomImg, @NonNull TextView aboveViewNew,
      @NonNull TextView aboveViewSale, @NonNull TextView addToCartTv,
      @NonNull ConstraintLayout belowView, @NonNull ImageView belowViewCustomImg,
      @NonNull TextView belowViewNew, @NonNull TextView belowViewSale, @NonNull ImageView customImg,
      @NonNull CardView defaultCardParent, @NonNull ConstraintLayout defaultLayoutParent,
      @NonNull TextView deliveryLabel, @NonNull ImageView favouriteProductIv,
      @NonNull ConstraintLayout linearLayout, @NonNull ImageView minusTv,
      @NonNull TextView newLabel, @NonNull TextView newPrice, @NonNull TextView orgPrice,
      @NonNull ImageView plusTv, @NonNull GifImageView productImg, @NonNull TextView productName,
      @NonNull TextView quantityTv, @NonNull RatingBar ratingBar, @NonNull TextView textView5) {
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
    this.linearLayout = linearLayout;
    this.minusTv = minusTv;
    this.newLabel = newLabel;
    this.newPrice = newPrice;
    this.orgPrice = orgPrice;
    this.plusTv = plusTv;
    this.productImg = productImg;
    this.productName = productName;
    this.quantityTv = quantityTv;
    this.ratingBar = ratingBar;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView given to bind, the same object held in defaultCardParent.
    return rootView;
  }

  @NonNull
  public static ItemListProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container: the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attachToRoot false builds layout params from it without
    // attaching; attachment, if requested, is the explicit addView below. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.item_list_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListProductsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before the search, so a break leaves id at the view that was
    // missing. Lookups run in declaration order, and the first failure stops the rest.
    missingId: {
      id = R.id.aboveView;
      // findChildViewById returns a generic type, so a view of the wrong class at an id fails with
      // ClassCastException at assignment, not with the missing-view exception.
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

      // No search here. The root is the card, so this step cannot fail and does not change id. A
      // root that is not a CardView throws ClassCastException instead.
      CardView defaultCardParent = (CardView) rootView;

      id = R.id.defaultLayoutParent;
      ConstraintLayout defaultLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (defaultLayoutParent == null) {
        break missingId;
      }

      // Layout ids written with underscores, such as delivery_label, map to camelCase fields.
      // Renaming the id in the layout means changing the constant used here.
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

      // The price views are found by the ids new_price and org_price, while their fields are named
      // newPrice and orgPrice.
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

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeed. The root is cast again for rootView, so
      // rootView and defaultCardParent hold the same object.
      return new ItemListProductsBinding((CardView) rootView, aboveView, aboveViewCustomImg,
          aboveViewNew, aboveViewSale, addToCartTv, belowView, belowViewCustomImg, belowViewNew,
          belowViewSale, customImg, defaultCardParent, defaultLayoutParent, deliveryLabel,
          favouriteProductIv, linearLayout, minusTv, newLabel, newPrice, orgPrice, plusTv,
          productImg, productName, quantityTv, ratingBar, textView5);
    }
    // getResourceName turns the stored id into its full resource name. If ratingBar were absent,
    // for instance, the message would end in package:id/ratingBar. Only that first absent id is
    // named, even if later lookups would also have failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
