/*
 * Gives typed, non-null references to the views of one inflated product item layout whose root is
 * a ConstraintLayout. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated root to bind. Both paths end in bind, which resolves each required view
 * in a fixed order and hands the results to the private constructor. If any required id is absent,
 * bind throws rather than returning a partly filled object, so each of the thirty public fields on
 * a live instance refers to a real view, one of them being the root itself.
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

/**
 * Only bind creates instances, and every field is final, so a binding is a fixed snapshot of one
 * view tree; rebinding a different root needs a new instance.
 */
public final class ItemProductThreeVerticalBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object as defaultLayoutParent,
   * because bind passes the cast root for both.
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
  public final ImageView addToCartIv;

  @NonNull
  public final ConstraintLayout addToCartTv;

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

  /**
   * Not a child lookup: bind fills this by casting the root view, so it always equals getRoot() on
   * the same instance.
   */
  @NonNull
  public final ConstraintLayout defaultLayoutParent;

  @NonNull
  public final TextView deliveryLabel;

  @NonNull
  public final ImageView favouriteProductIv;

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

  @NonNull
  public final TextView preOrderTv;

  @NonNull
  public final RecyclerView prodSwatchesRv;

  /**
   * A GifImageView from the android-gif-drawable library, so this slot can show animated GIFs as
   * well as ordinary drawables.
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

  @NonNull
  public final TextView updatedQntyTv;

  /**
   * Private so that the only way to obtain a binding is through bind, which has already checked
   * every argument for null before calling here.
   */
  private ItemProductThreeVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aboveView, @NonNull ImageView aboveViewCustomImg,
      @NonNull TextView aboveViewNew, @NonNull TextView aboveViewSale, @NonNull ImageView addToCartIv,
      @NonNull ConstraintLayout addToCartTv, @NonNull ConstraintLayout belowView,
      @NonNull ImageView belowViewCustomImg, @NonNull TextView belowViewNew,
      @NonNull TextView belowViewSale, @NonNull TextView callForPriceTv,
      @NonNull ImageView customImg, @NonNull ConstraintLayout defaultLayoutParent,
      @NonNull TextView deliveryLabel, @NonNull ImageView favouriteProductIv,
      @NonNull CardView imgCard, @NonNull ConstraintLayout linearLayout,
      @NonNull ImageView minusTv, @NonNull TextView newLabel, @NonNull TextView newPrice,
      @NonNull TextView orgPrice, @NonNull ImageView plusTv, @NonNull TextView preOrderTv,
      @NonNull RecyclerView prodSwatchesRv, @NonNull GifImageView productImg,
      @NonNull TextView productName, @NonNull TextView quantityTv, @NonNull ImageView soldOutIv,
      @NonNull TextView textView5, @NonNull TextView updatedQntyTv) {
    this.rootView = rootView;
    this.aboveView = aboveView;
    this.aboveViewCustomImg = aboveViewCustomImg;
    this.aboveViewNew = aboveViewNew;
    this.aboveViewSale = aboveViewSale;
    this.addToCartIv = addToCartIv;
    this.addToCartTv = addToCartTv;
    this.belowView = belowView;
    this.belowViewCustomImg = belowViewCustomImg;
    this.belowViewNew = belowViewNew;
    this.belowViewSale = belowViewSale;
    this.callForPriceTv = callForPriceTv;
    this.customImg = customImg;
    this.defaultLayoutParent = defaultLayoutParent;
    this.deliveryLabel = deliveryLabel;
    this.favouriteProductIv = favouriteProductIv;
    this.imgCard = imgCard;
    this.linearLayout = linearLayout;
    this.minusTv = minusTv;
    this.newLabel = newLabel;
    this.newPrice = newPrice;
    this.orgPrice = orgPrice;
    this.plusTv = plusTv;
    this.preOrderTv = preOrderTv;
    this.prodSwatchesRv = prodSwatchesRv;
    this.productImg = productImg;
    this.productName = productName;
    this.quantityTv = quantityTv;
    this.soldOutIv = soldOutIv;
    this.textView5 = textView5;
    this.updatedQntyTv = updatedQntyTv;
  }

  /**
   * Returns the ConstraintLayout type rather than plain View, so callers can use
   * constraint-specific APIs on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the inflated root then gets no
   * layout params from a parent, which matters when the caller adds it to a container later.
   */
  @NonNull
  public static ItemProductThreeVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is used only to build correct layout params during inflation;
   * attachment is a separate step. If attachToParent is true, parent must be non-null, since it is
   * dereferenced to add the view.
   */
  @NonNull
  public static ItemProductThreeVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand below keeps root pointing at the inflated
    // item itself; inflating with true would return the parent instead, and bind would then search
    // the wrong tree.
    View root = inflater.inflate(R.layout.item_product_three_vertical, parent, false);
    // Attachment happens before binding, so if bind later throws for a missing id, the half-used
    // view is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, for example by a list adapter, and must be given the root
   * of this exact layout. A root of another type fails with ClassCastException at the casts below,
   * and a missing child id fails with NullPointerException.
   */
  @NonNull
  public static ItemProductThreeVerticalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so on the first null the break leaves id holding
    // exactly the view that was missing; lookups after it are never attempted.
    missingId: {
      // Lookups run in field order; for example, if everything up to callForPriceTv exists but
      // customImg does not, the block exits with id set to R.id.customImg and the next twenty or
      // so lookups are skipped.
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

      id = R.id.addToCartIv;
      ImageView addToCartIv = ViewBindings.findChildViewById(rootView, id);
      if (addToCartIv == null) {
        break missingId;
      }

      id = R.id.addToCartTv;
      ConstraintLayout addToCartTv = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.customImg;
      ImageView customImg = ViewBindings.findChildViewById(rootView, id);
      if (customImg == null) {
        break missingId;
      }

      // The root view is taken directly instead of searched for, because it is the layout's top
      // element rather than one of its descendants.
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

      id = R.id.updatedQntyTv;
      TextView updatedQntyTv = ViewBindings.findChildViewById(rootView, id);
      if (updatedQntyTv == null) {
        break missingId;
      }

      // Reached only when all twenty-nine child lookups succeeded; the root is cast again for the
      // rootView slot, giving two fields that share one object.
      return new ItemProductThreeVerticalBinding((ConstraintLayout) rootView, aboveView,
          aboveViewCustomImg, aboveViewNew, aboveViewSale, addToCartIv, addToCartTv, belowView,
          belowViewCustomImg, belowViewNew, belowViewSale, callForPriceTv, customImg,
          defaultLayoutParent, deliveryLabel, favouriteProductIv, imgCard, linearLayout, minusTv,
          newLabel, newPrice, orgPrice, plusTv, preOrderTv, prodSwatchesRv, productImg, productName,
          quantityTv, soldOutIv, textView5, updatedQntyTv);
    }
    // Converts the numeric id into its full resource name in package:type/entry form, so the
    // message names the view in readable terms rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying the resource name, e.g. a missing minusTv gives
    // a message ending in id/minusTv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
