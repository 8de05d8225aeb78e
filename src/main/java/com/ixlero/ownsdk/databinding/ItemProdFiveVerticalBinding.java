/*
 * Wraps one inflated item_prod_five_vertical layout and gives callers typed references to its
 * views, so they can fill them without repeated lookups. Both inflate overloads build the view
 * tree and hand it to bind. bind resolves each required child by ID in a fixed order and passes
 * the results to the private constructor. If any ID is missing, bind stops at the first one and
 * throws, so a returned binding holds a found view in every field. The root must be a
 * ConstraintLayout, because bind casts it twice.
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

public final class ItemProdFiveVerticalBinding implements ViewBinding {
  /**
   * The root itself, kept private and exposed through getRoot; bind casts the same object into
   * defaultLayoutParent, so both fields refer to one view.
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
  public final ImageView customImg;

  @NonNull
  public final ConstraintLayout defaultLayoutParent;

  @NonNull
  public final TextView deliveryLabel;

  @NonNull
  public final ImageView favouriteProductIv;

  /**
   * A Guideline draws nothing, but bind still requires it like any other child, so removing it
   * from the layout makes bind throw.
   */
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
   * Typed as the GIF library's GifImageView, so the layout's view with this ID must be that class
   * or a subclass; otherwise the assignment in bind fails with a ClassCastException.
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
   * Private, so instances come only from bind, which has already found every argument before this
   * runs; the constructor only stores references.
   */
  private ItemProdFiveVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aboveView, @NonNull ImageView aboveViewCustomImg,
      @NonNull TextView aboveViewNew, @NonNull TextView aboveViewSale,
      @NonNull ConstraintLayout belowView, @NonNull ImageView belowViewCustomImg,
      @NonNull TextView belowViewNew, @NonNull TextView belowViewSale,
      @NonNull TextView callForPriceTv, @NonNull ImageView customImg,
      @NonNull ConstraintLayout defaultLayoutParent, @NonNull TextView deliveryLabel,
      @NonNull ImageView favouriteProductIv, @NonNull Guideline guideline3,
      @NonNull CardView imgCard, @NonNull TextView newLabel, @NonNull TextView newPrice,
      @NonNull TextView orgPrice, @NonNull TextView preOrderTv,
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
   * Returns the view that was passed to bind, which is also the view the inflate overloads
   * produced.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no parent LayoutParams to
   * resolve against, and the result is never attached.
   */
  @NonNull
  public static ItemProdFiveVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProdFiveVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach, even when attachToParent is true, so parent only
    // supplies LayoutParams and attaching happens below. When attachToParent is true, parent must
    // be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_prod_five_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before binding, so if a child is missing, the exception comes after the
    // view has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemProdFiveVerticalBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; when a lookup fails, this value names the view to
    // report.
    int id;
    // Each break leaves the labeled block, skips the constructor call and falls through to the
    // error path. Lookups run in a fixed order, so when both aboveView and belowView are missing,
    // only aboveView is reported.
    missingId: {
      id = R.id.aboveView;
      // findChildViewById searches the root's descendants but not the root itself, and the result
      // is cast to the declared type at assignment.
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

      // The root is the defaultLayoutParent view, so it is taken by a cast rather than a child
      // lookup, which would skip it. A root that is not a ConstraintLayout fails here with
      // ClassCastException, but only after the ten lookups above have succeeded.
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
      TextView updatedQntyTv = ViewBindings.findChildViewById(rootView, id);
      if (updatedQntyTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the private rootView
      // field.
      return new ItemProdFiveVerticalBinding((ConstraintLayout) rootView, aboveView,
          aboveViewCustomImg, aboveViewNew, aboveViewSale, belowView, belowViewCustomImg,
          belowViewNew, belowViewSale, callForPriceTv, customImg, defaultLayoutParent,
          deliveryLabel, favouriteProductIv, guideline3, imgCard, newLabel, newPrice, orgPrice,
          preOrderTv, prodSwatchesRv, productImg, productName, soldOutIv, textView5, updatedQntyTv);
    }
    // Turns the failing numeric ID into its full resource name in package:type/entry form, e.g.
    // ending in id/imgCard when that card is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a layout mismatch at bind time instead of when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
