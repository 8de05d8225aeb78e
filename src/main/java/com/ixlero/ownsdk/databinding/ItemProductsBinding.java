/*
 * Binds the item_products layout to typed fields, so callers get every product-row view without
 * their own lookups. The inflate overloads create the view tree and pass its root to bind. Bind
 * searches for each required id in a fixed order, hands the results to the private constructor,
 * and throws a NullPointerException naming the first id it cannot find. The root ConstraintLayout
 * is reachable both from getRoot and from defaultLayoutParent. Unlike a layout without these
 * views, this one requires a productImgCard CardView and a RatingBar to be present.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemProductsBinding implements ViewBinding {
  /**
   * The root as bind received it; getRoot returns this exact reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aboveViewCustomImg;

  @NonNull
  public final TextView aboveViewNew;

  @NonNull
  public final TextView aboveViewSale;

  @NonNull
  public final TextView addToCartTv;

  @NonNull
  public final ImageView belowViewCustomImg;

  @NonNull
  public final TextView belowViewNew;

  @NonNull
  public final TextView belowViewSale;

  @NonNull
  public final ImageView customImg;

  /**
   * Not a separate child view: bind assigns it the root itself, so it and getRoot always return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout defaultLayoutParent;

  @NonNull
  public final TextView deliveryLabel;

  @NonNull
  public final ImageView favouriteProductIv;

  /**
   * Declared as ConstraintLayout, so the view under R.id.linearLayout must be of that class,
   * whatever its id suggests.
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

  @NonNull
  public final RecyclerView prodSwatchesRv;

  /**
   * Requires a GifImageView from pl.droidsonroids.gif under product_img; a plain ImageView there
   * would fail the cast in bind.
   */
  @NonNull
  public final GifImageView productImg;

  @NonNull
  public final CardView productImgCard;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView quantityTv;

  /**
   * The RatingBar under R.id.ratingBar must exist; a layout without it cannot be bound and makes
   * bind throw.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final ImageView soldOutIv;

  @NonNull
  public final TextView textView5;

  /**
   * Private and free of checks: only bind constructs instances, and it passes arguments it has
   * already confirmed are non-null.
   */
  private ItemProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView aboveViewCustomImg, @NonNull TextView aboveViewNew,
      @NonNull TextView aboveViewSale, @NonNull TextView addToCartTv,
      @NonNull ImageView belowViewCustomImg, @NonNull TextView belowViewNew,
      @NonNull TextView belowViewSale, @NonNull ImageView customImg,
      @NonNull ConstraintLayout defaultLayoutParent, @NonNull TextView deliveryLabel,
      @NonNull ImageView favouriteProductIv, @NonNull ConstraintLayout linearLayout,
      @NonNull ImageView minusTv, @NonNull TextView newLabel, @NonNull TextView newPrice,
      @NonNull TextView orgPrice, @NonNull ImageView plusTv, @NonNull RecyclerView prodSwatchesRv,
      @NonNull GifImageView productImg, @NonNull CardView productImgCard,
      @NonNull TextView productName, @NonNull TextView quantityTv, @NonNull RatingBar ratingBar,
      @NonNull ImageView soldOutIv, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.aboveViewCustomImg = aboveViewCustomImg;
    this.aboveViewNew = aboveViewNew;
    this.aboveViewSale = aboveViewSale;
    this.addToCartTv = addToCartTv;
    this.belowViewCustomImg = belowViewCustomImg;
    this.belowViewNew = belowViewNew;
    this.belowViewSale = belowViewSale;
    this.customImg = customImg;
    this.defaultLayoutParent = defaultLayoutParent;
    this.deliveryLabel = deliveryLabel;
    this.favouriteProductIv = favouriteProductIv;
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
    this.ratingBar = ratingBar;
    this.soldOutIv = soldOutIv;
    this.textView5 = textView5;
  }

  /**
   * Returns the outermost view of this row, which is the view to attach or display.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root gets no layout params from LayoutInflater,
   * and its XML layout_ attributes stay unused until a parent assigns params.
   */
  @NonNull
  public static ItemProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so LayoutInflater returns the inflated root itself; parent is used only
    // to derive layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.item_products, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required id missing from the inflated layout makes bind throw here, so no partly filled
    // binding is ever returned.
    return bind(root);
  }

  /**
   * Resolves all required views under rootView in a fixed order and returns a fully populated
   * binding. It can also be used on a tree inflated by other means, as long as the ids and view
   * classes match.
   */
  @NonNull
  public static ItemProductsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A successful lookup continues to the next one; a failure breaks out of this block to the
    // error path, with id left at the failing resource id.
    missingId: {
      id = R.id.aboveViewCustomImg;
      // The search covers the views below rootView, and the result is cast to the local's declared
      // class, so an id attached to a view of another class raises a ClassCastException, not a
      // null.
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

      // Takes the root directly, since the lookups search only below rootView. The cast comes
      // after eight lookups, so a root of the wrong class raises a ClassCastException here only if
      // those eight views were all found.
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

      // productImgCard is checked right after product_img; if both were absent, only product_img
      // would be reported.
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

      // Reached only after all twenty-four lookups succeed, so no argument is null, and the first
      // argument and defaultLayoutParent are the same view.
      return new ItemProductsBinding((ConstraintLayout) rootView, aboveViewCustomImg, aboveViewNew,
          aboveViewSale, addToCartTv, belowViewCustomImg, belowViewNew, belowViewSale, customImg,
          defaultLayoutParent, deliveryLabel, favouriteProductIv, linearLayout, minusTv, newLabel,
          newPrice, orgPrice, plusTv, prodSwatchesRv, productImg, productImgCard, productName,
          quantityTv, ratingBar, soldOutIv, textView5);
    }
    // The resource name has the package:type/entry form; for example, a missing ratingBar, with
    // everything before it found, gives Missing required view with ID: <package>:id/ratingBar.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports just the first absent id; lookups after it never run, so another missing view shows
    // up only after this one is added.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
