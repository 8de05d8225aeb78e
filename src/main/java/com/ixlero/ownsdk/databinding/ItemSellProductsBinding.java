/*
 * Wraps one inflated product-card layout and hands out typed references to its child views, so
 * callers read fields instead of searching the tree. Both inflate overloads lead into bind, which
 * looks up each child id in a fixed order and builds the object through the private constructor.
 * The first id that cannot be found ends the process with a NullPointerException naming that id.
 * The root is a CardView, and defaultCardParent refers to that same root rather than to a separate
 * child.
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

/**
 * Instances come only from inflate or bind, and once built every public field is final and
 * non-null, pointing at the same view for the binding's lifetime.
 */
public final class ItemSellProductsBinding implements ViewBinding {
  /**
   * The CardView passed to bind and returned by getRoot; it is the same object as
   * defaultCardParent.
   */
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
   * Not found by id: bind fills it by casting the root view, so it is identical to getRoot().
   */
  @NonNull
  public final CardView defaultCardParent;

  @NonNull
  public final ConstraintLayout defaultLayoutParent;

  @NonNull
  public final TextView deliveryLabel;

  @NonNull
  public final ImageView favouriteProductIv;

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
   * GifImageView from pl.droidsonroids.gif is an ImageView subclass that can also play animated
   * GIF drawables.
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

  @NonNull
  public final TextView viewAllTv;

  private ItemSellProductsBinding(@NonNull CardView rootView, @NonNull ConstraintLayout aboveView,
      @NonNull ImageView aboveViewCustomImg, @NonNull TextView aboveViewNew,
      @NonNull TextView aboveViewSale, @NonNull TextView addToCartTv,
      @NonNull ConstraintLayout belowView, @NonNull ImageView belowViewCustomImg,
      @NonNull TextView belowViewNew, @NonNull TextView belowViewSale,
      @NonNull ImageView customImg, @NonNull CardView defaultCardParent,
      @NonNull ConstraintLayout defaultLayoutParent, @NonNull TextView deliveryLabel,
      @NonNull ImageView favouriteProductIv, @NonNull ConstraintLayout linearLayout,
      @NonNull ImageView minusTv, @NonNull TextView newLabel, @NonNull TextView newPrice,
      @NonNull TextView orgPrice, @NonNull ImageView plusTv, @NonNull RecyclerView prodSwatchesRv,
      @NonNull GifImageView productImg, @NonNull CardView productImgCard,
      @NonNull TextView productName, @NonNull TextView quantityTv, @NonNull RatingBar ratingBar,
      @NonNull ImageView soldOutIv, @NonNull TextView textView5, @NonNull TextView viewAllTv) {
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
    this.prodSwatchesRv = prodSwatchesRv;
    this.productImg = productImg;
    this.productImgCard = productImgCard;
    this.productName = productName;
    this.quantityTv = quantityTv;
    this.ratingBar = ratingBar;
    this.soldOutIv = soldOutIv;
    this.textView5 = textView5;
    this.viewAllTv = viewAllTv;
  }

  /**
   * Narrows the ViewBinding return type to CardView, so callers get the card without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from its XML layout_ attributes; a
   * later addView falls back to the container's default params.
   */
  @NonNull
  public static ItemSellProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent so the root's layout_ attributes become LayoutParams of the parent's type, but
   * always with attachToRoot false. With true, LayoutInflater would return parent instead of the
   * new root, and bind would then search the wrong view.
   */
  @NonNull
  public static ItemSellProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sell_products, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here; with
    // false, parent may be null and the root stays detached.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout lacking any required id fails here, right after inflation.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout. The root must be a CardView or a cast
   * below throws ClassCastException, and every looked-up id must exist beneath it.
   */
  @NonNull
  public static ItemSellProductsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one leaves the block with its id.
    int id;
    // id is set before each search, so a break carries the id of the view that was missing. If
    // both aboveView and view_all_tv are absent, the exception names aboveView, because it is
    // checked first.
    missingId: {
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

      // No lookup here: the root itself becomes defaultCardParent. Once the ten lookups above have
      // succeeded, a root that is not a CardView fails at this cast with ClassCastException
      // instead of the missing-view exception.
      CardView defaultCardParent = (CardView) rootView;

      id = R.id.defaultLayoutParent;
      ConstraintLayout defaultLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (defaultLayoutParent == null) {
        break missingId;
      }

      // The resource id is delivery_label while the field is deliveryLabel. The same split applies
      // to new_price, org_price, product_img, product_name and view_all_tv, so search the layout
      // by id, not by field name.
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
      // The generic lookup's type is checked only at this assignment. If the product_img view is
      // not a GifImageView, this line throws ClassCastException rather than yielding null.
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

      id = R.id.view_all_tv;
      TextView viewAllTv = ViewBindings.findChildViewById(rootView, id);
      if (viewAllTv == null) {
        break missingId;
      }

      // By this point the defaultCardParent cast has already succeeded, so this second cast of the
      // same root cannot fail.
      return new ItemSellProductsBinding((CardView) rootView, aboveView, aboveViewCustomImg,
          aboveViewNew, aboveViewSale, addToCartTv, belowView, belowViewCustomImg, belowViewNew,
          belowViewSale, customImg, defaultCardParent, defaultLayoutParent, deliveryLabel,
          favouriteProductIv, linearLayout, minusTv, newLabel, newPrice, orgPrice, plusTv,
          prodSwatchesRv, productImg, productImgCard, productName, quantityTv, ratingBar,
          soldOutIv, textView5, viewAllTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable
    // package:type/entry name, for example one ending in id/aboveView when the first lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partly filled binding, so callers never see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
