/*
 * Gives typed access to the children of the item_product_five layout, whose root is a LinearLayout
 * rather than a ConstraintLayout. The inflate overloads build the layout and hand the root to
 * bind. bind finds each required child by id and builds the binding only when all of them exist.
 * The root is stored both as rootView and as defaultCartRoot. defaultLayoutParent, by contrast, is
 * a looked-up child ConstraintLayout that can be missing like any other. The first absent id ends
 * bind with a NullPointerException carrying that id's resource name.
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

public final class ItemProductFiveBinding implements ViewBinding {
  /**
   * The top-level LinearLayout, the same object as defaultCartRoot. getRoot exposes it.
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
  public final ImageView customImg;

  @NonNull
  public final LinearLayout defaultCartRoot;

  /**
   * Unlike in the eight-item binding, this is a child found by id, not the root, so its absence
   * makes bind throw.
   */
  @NonNull
  public final ConstraintLayout defaultLayoutParent;

  @NonNull
  public final TextView deliveryLabel;

  @NonNull
  public final ImageView favouriteProductIv;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final CardView imgCard;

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
   * A GifImageView, so the product image can show an animated GIF as well as a still one.
   */
  @NonNull
  public final GifImageView productImg;

  @NonNull
  public final TextView productName;

  @NonNull
  public final ImageView soldOutIv;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView updatedQntyTv;

  /**
   * Private, so instances come only from bind after every view has been found non-null.
   */
  private ItemProductFiveBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout aboveView, @NonNull ImageView aboveViewCustomImg,
      @NonNull TextView aboveViewNew, @NonNull TextView aboveViewSale,
      @NonNull ConstraintLayout belowView, @NonNull ImageView belowViewCustomImg,
      @NonNull TextView belowViewNew, @NonNull TextView belowViewSale,
      @NonNull TextView callForPriceTv, @NonNull ImageView customImg,
      @NonNull LinearLayout defaultCartRoot, @NonNull ConstraintLayout defaultLayoutParent,
      @NonNull TextView deliveryLabel, @NonNull ImageView favouriteProductIv,
      @NonNull Guideline guideline3, @NonNull CardView imgCard, @NonNull TextView newLabel,
      @NonNull TextView newPrice, @NonNull TextView orgPrice, @NonNull TextView preOrderTv,
      @NonNull RecyclerView prodSwatchesRv, @NonNull GifImageView productImg,
      @NonNull TextView productName, @NonNull ImageView soldOutIv, @NonNull TextView textView5,
      @NonNull TextView updatedQntyTv) {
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
    this.customImg = customImg;
    this.defaultCartRoot = defaultCartRoot;
    this.defaultLayoutParent = defaultLayoutParent;
    this.deliveryLabel = deliveryLabel;
    this.favouriteProductIv = favouriteProductIv;
    this.guideline3 = guideline3;
    this.imgCard = imgCard;
    this.newLabel = newLabel;
    this.newPrice = newPrice;
    this.orgPrice = orgPrice;
    this.preOrderTv = preOrderTv;
    this.prodSwatchesRv = prodSwatchesRv;
    this.productImg = productImg;
    this.productName = productName;
    this.soldOutIv = soldOutIv;
    this.textView5 = textView5;
    this.updatedQntyTv = updatedQntyTv;
  }

  /**
   * Returns the LinearLayout root, the view a caller adds to a parent or hands to whatever holds
   * the item.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent, so no LayoutParams come from a parent.
   */
  @NonNull
  public static ItemProductFiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given. This lets the root take its
    // LayoutParams from that parent while the attach step stays under the flag below.
    View root = inflater.inflate(R.layout.item_product_five, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the item_product_five root. Lookups search its descendants, and the root
   * itself is cast to LinearLayout once the first checks pass.
   */
  @NonNull
  public static ItemProductFiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the first missing id.
      // Reordering these steps changes only which id is reported when more than one is absent.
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

      id = R.id.customImg;
      ImageView customImg = ViewBindings.findChildViewById(rootView, id);
      if (customImg == null) {
        break missingId;
      }

      // This needs no lookup and no null check, because the root is reused directly. A root of
      // another type throws ClassCastException here instead of the missing-view exception.
      LinearLayout defaultCartRoot = (LinearLayout) rootView;

      id = R.id.defaultLayoutParent;
      // This lookup searches beneath the root, so a defaultLayoutParent id placed on the root
      // itself would not be found by it.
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
      // The Guideline only positions siblings, yet it is still required: its absence fails the
      // whole bind.
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.imgCard;
      CardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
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

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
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

      id = R.id.updatedQntyTv;
      // The last lookup. If every earlier child exists but this one does not, the message names
      // updatedQntyTv.
      TextView updatedQntyTv = ViewBindings.findChildViewById(rootView, id);
      if (updatedQntyTv == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded. The root fills both rootView and defaultCartRoot.
      return new ItemProductFiveBinding((LinearLayout) rootView, aboveView, aboveViewCustomImg,
          aboveViewNew, aboveViewSale, belowView, belowViewCustomImg, belowViewNew, belowViewSale,
          callForPriceTv, customImg, defaultCartRoot, defaultLayoutParent, deliveryLabel,
          favouriteProductIv, guideline3, imgCard, newLabel, newPrice, orgPrice, preOrderTv,
          prodSwatchesRv, productImg, productName, soldOutIv, textView5, updatedQntyTv);
    }
    // Turns the stored int id back into a readable resource name, in package:id/entry form, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised instead of returning a binding with null fields, so code that reads these fields
    // never sees null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
