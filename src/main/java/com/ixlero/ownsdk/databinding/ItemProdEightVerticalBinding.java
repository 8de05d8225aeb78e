/*
 * Gives typed access to the item_prod_eight_vertical layout, a ConstraintLayout root with
 * twenty-six required descendants. They include TextViews, ImageViews, nested ConstraintLayouts, a
 * Guideline, a RatingBar, a RecyclerView, a CardView and a GifImageView from the
 * pl.droidsonroids.gif library. The inflate overloads build the tree from the resource and pass
 * its root to bind, which resolves the children in a fixed order and also uses the root itself as
 * defaultLayoutParent. bind returns a binding only when no lookup came back null; the first null
 * ends the search and is reported by resource name.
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

public final class ItemProdEightVerticalBinding implements ViewBinding {
  /**
   * Same object as defaultLayoutParent, and returned by getRoot.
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

  /**
   * Not a child: bind assigns the root view here, so this is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout defaultLayoutParent;

  @NonNull
  public final TextView deliveryLabel;

  @NonNull
  public final ImageView favouriteProductIv;

  /**
   * A Guideline is a View subclass, so the same ID lookup finds it.
   */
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
   * Typed GifImageView, so a plain ImageView under product_img would fail the cast in the lookup
   * with ClassCastException.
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
   * Takes the root plus twenty-seven views in field order, and bind must pass them in exactly this
   * order. Many arguments share a type, so a swap between same-typed arguments still compiles.
   */
  private ItemProdEightVerticalBinding(@NonNull ConstraintLayout rootView,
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
      @NonNull CardView productImgCard, @NonNull TextView productName,
      @NonNull RatingBar ratingBar, @NonNull ImageView soldOutIv, @NonNull TextView textView5) {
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProdEightVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root's layout params are not built from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProdEightVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's ConstraintLayout root, which bind
    // casts; with true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.item_prod_eight_vertical, parent, false);
    // Needs a non-null parent when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProdEightVerticalBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID left in id.
    int id;
    // Each step stores the next ID in id before searching, so whichever lookup first returns null
    // leaves its own ID there, and the lookups after it are not attempted.
    missingId: {
      id = R.id.aboveView;
      // findChildViewById searches beneath rootView and returns null when no view has this ID; its
      // generic result is cast to the declared type.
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

      // The root itself serves as defaultLayoutParent with no lookup, so id is not reassigned
      // here. A root that is not a ConstraintLayout throws ClassCastException at this point,
      // before delivery_label and the later children are searched.
      ConstraintLayout defaultLayoutParent = (ConstraintLayout) rootView;

      // Example: if customImg is found but delivery_label is absent, id goes from R.id.customImg
      // to R.id.delivery_label, the break reports delivery_label, and the thirteen lookups after
      // it are skipped.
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

      // Reached only when all twenty-six lookups succeeded; the root is passed twice, once as
      // rootView and once as defaultLayoutParent.
      return new ItemProdEightVerticalBinding((ConstraintLayout) rootView, aboveView,
          aboveViewCustomImg, aboveViewNew, aboveViewSale, belowView, belowViewCustomImg,
          belowViewNew, belowViewSale, callForPriceTv, childViewCl, customImg, defaultLayoutParent,
          deliveryLabel, favouriteProductIv, guideline, newLabel, newPrice, orgPrice, preOrderTv,
          prodSwatchesRv, productImg, productImgCard, productName, ratingBar, soldOutIv, textView5);
    }
    // getResourceName turns the ID left by the failed lookup into a full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are signalled with NullPointerException, so code probing for this failure must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
