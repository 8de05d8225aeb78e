/*
 * Holds typed references to the views of the item_product_one layout, so callers can reach each
 * child without repeating id lookups. A caller either inflates the layout through one of the
 * inflate methods, which end in bind, or passes an already inflated root to bind directly. bind
 * resolves every required child id under the root in a fixed order and hands the results to the
 * private constructor, so an instance exists only when every listed view was found. The root must
 * be a ConstraintLayout, and that same object is exposed both through getRoot and through
 * defaultLayoutParent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemProductOneBinding implements ViewBinding {
  /**
   * The inflated root, kept private and reached only through getRoot, which is how the ViewBinding
   * contract hands it out.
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
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout defaultLayoutParent;

  @NonNull
  public final TextView deliveryLabel;

  @NonNull
  public final ImageView favouriteProductIv;

  /**
   * Typed as plain View, so bind accepts any view class under grey_view.
   */
  @NonNull
  public final View greyView;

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
  public final RecyclerView prodSwatchesRv;

  /**
   * A GifImageView from the android-gif-drawable library; the view with id product_img must be
   * that class, because the generic lookup result is cast on assignment and any other class throws
   * ClassCastException.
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
  public final ImageView soldOutIv;

  @NonNull
  public final TextView textView5;

  /**
   * Private so that instances come only from bind, after each reference has been checked non-null.
   */
  private ItemProductOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aboveView, @NonNull ImageView aboveViewCustomImg,
      @NonNull TextView aboveViewNew, @NonNull TextView aboveViewSale,
      @NonNull TextView addToCartTv, @NonNull ConstraintLayout belowView,
      @NonNull ImageView belowViewCustomImg, @NonNull TextView belowViewNew,
      @NonNull TextView belowViewSale, @NonNull ImageView customImg,
      @NonNull ConstraintLayout defaultLayoutParent, @NonNull TextView deliveryLabel,
      @NonNull ImageView favouriteProductIv, @NonNull View greyView,
      @NonNull ConstraintLayout linearLayout, @NonNull ImageView minusTv,
      @NonNull TextView newLabel, @NonNull TextView newPrice, @NonNull TextView orgPrice,
      @NonNull ImageView plusTv, @NonNull RecyclerView prodSwatchesRv,
      @NonNull GifImageView productImg, @NonNull CardView productImgCard,
      @NonNull TextView productName, @NonNull TextView quantityTv, @NonNull ImageView soldOutIv,
      @NonNull TextView textView5) {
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
    this.greyView = greyView;
    this.linearLayout = linearLayout;
    this.minusTv = minusTv;
    this.newLabel = newLabel;
    this.newPrice = newPrice;
    this.orgPrice = orgPrice;
    this.plusTv = plusTv;
    this.prodSwatchesRv = prodSwatchesRv;
    this.productImg = productImg;
    this.productImgCard = productImgCard;
    this.productName = productName;
    this.quantityTv = quantityTv;
    this.soldOutIv = soldOutIv;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemProductOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because inflating with true would
    // return the parent instead of the layout root that bind needs; parent still supplies layout
    // params. Attaching is then done by addView, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_product_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductOneBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id that failed, skipping
    // the constructor and falling through to the error at the end. Lookups run in a fixed order,
    // so only the first missing view is reported; if both aboveViewSale and soldOutIv were absent,
    // the message names aboveViewSale.
    missingId: {
      id = R.id.aboveView;
      // findChildViewById searches beneath rootView, and its result is cast to the declared type
      // on assignment, so a view of the wrong class under this id throws ClassCastException rather
      // than yielding null.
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

      // The root is taken as defaultLayoutParent with no lookup and no null check; a root that is
      // not a ConstraintLayout throws ClassCastException here, after the ten lookups before it
      // have already succeeded.
      ConstraintLayout defaultLayoutParent = (ConstraintLayout) rootView;

      // The resource id uses underscores (delivery_label) while the Java field drops them
      // (deliveryLabel); the same holds for grey_view, new_price, org_price, product_img and
      // product_name.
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

      id = R.id.grey_view;
      View greyView = ViewBindings.findChildViewById(rootView, id);
      if (greyView == null) {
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

      // Reached only when every lookup above returned non-null; the root is cast again for the
      // private rootView field.
      return new ItemProductOneBinding((ConstraintLayout) rootView, aboveView, aboveViewCustomImg,
          aboveViewNew, aboveViewSale, addToCartTv, belowView, belowViewCustomImg, belowViewNew,
          belowViewSale, customImg, defaultLayoutParent, deliveryLabel, favouriteProductIv,
          greyView, linearLayout, minusTv, newLabel, newPrice, orgPrice, plusTv, prodSwatchesRv,
          productImg, productImgCard, productName, quantityTv, soldOutIv, textView5);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name rather than a number; an id these resources do not know would make this call
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout that lacks a required view fails at bind time
    // rather than on the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
