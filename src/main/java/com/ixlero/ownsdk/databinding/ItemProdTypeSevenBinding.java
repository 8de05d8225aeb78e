/*
 * Wraps the item_prod_type_seven layout, a ConstraintLayout root with many children: TextViews,
 * ImageViews, a CardView, a Guideline, a RecyclerView, a GifImageView, nested ConstraintLayouts
 * and a plain View. bind looks up twenty-nine children by id in a fixed order and takes one more
 * field, defaultLayoutParent, from the root itself. The private constructor runs only after every
 * lookup succeeds; the first failed lookup throws naming its id. inflate builds the tree and
 * defers to bind, so the public fields are all non-null on any instance.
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

public final class ItemProdTypeSevenBinding implements ViewBinding {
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
  public final View alphaView;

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

  @NonNull
  public final TextView preOrderTv;

  @NonNull
  public final RecyclerView prodSwatchesRv;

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

  private ItemProdTypeSevenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aboveView, @NonNull ImageView aboveViewCustomImg,
      @NonNull TextView aboveViewNew, @NonNull TextView aboveViewSale, @NonNull TextView addToCartTv,
      @NonNull View alphaView, @NonNull ConstraintLayout belowView,
      @NonNull ImageView belowViewCustomImg, @NonNull TextView belowViewNew,
      @NonNull TextView belowViewSale, @NonNull TextView callForPriceTv,
      @NonNull ImageView customImg, @NonNull ConstraintLayout defaultLayoutParent,
      @NonNull TextView deliveryLabel, @NonNull ImageView favouriteProductIv,
      @NonNull Guideline guideline3, @NonNull CardView imgCard,
      @NonNull ConstraintLayout linearLayout, @NonNull ImageView minusTv, @NonNull TextView newLabel,
      @NonNull TextView newPrice, @NonNull TextView orgPrice, @NonNull ImageView plusTv,
      @NonNull TextView preOrderTv, @NonNull RecyclerView prodSwatchesRv,
      @NonNull GifImageView productImg, @NonNull TextView productName, @NonNull TextView quantityTv,
      @NonNull ImageView soldOutIv, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.aboveView = aboveView;
    this.aboveViewCustomImg = aboveViewCustomImg;
    this.aboveViewNew = aboveViewNew;
    this.aboveViewSale = aboveViewSale;
    this.addToCartTv = addToCartTv;
    this.alphaView = alphaView;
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProdTypeSevenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProdTypeSevenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root, which is what
    // bind needs, while still letting the parent supply layout params.
    View root = inflater.inflate(R.layout.item_prod_type_seven, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProdTypeSevenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // Lookups run in the order below and stop at the first null; id then still holds that view's
      // id. For example, with every view present except belowView, six lookups succeed, the
      // seventh sets id to R.id.belowView and breaks, and nothing after it is searched.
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

      id = R.id.alphaView;
      View alphaView = ViewBindings.findChildViewById(rootView, id);
      if (alphaView == null) {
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

      // This step takes the root by cast rather than by findChildViewById, which searches the
      // root's children rather than the root itself. It fails only by ClassCastException, so id is
      // left unchanged.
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

      // The newPrice field comes from the id new_price, and orgPrice below comes from org_price;
      // the ids use underscores where the field names use camel case.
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
      // The result type is inferred from the variable, so a view with this id but a different
      // class fails here with ClassCastException rather than returning null.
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

      // Arguments must follow the constructor's parameter order exactly. Fourteen of them are
      // TextViews and seven are ImageViews, so swapping two of the same type would compile but
      // expose the wrong views. The root is passed twice, as rootView and as defaultLayoutParent.
      return new ItemProdTypeSevenBinding((ConstraintLayout) rootView, aboveView, aboveViewCustomImg,
          aboveViewNew, aboveViewSale, addToCartTv, alphaView, belowView, belowViewCustomImg,
          belowViewNew, belowViewSale, callForPriceTv, customImg, defaultLayoutParent, deliveryLabel,
          favouriteProductIv, guideline3, imgCard, linearLayout, minusTv, newLabel, newPrice,
          orgPrice, plusTv, preOrderTv, prodSwatchesRv, productImg, productName, quantityTv,
          soldOutIv, textView5);
    }
    // Reached only by a break, so id names the missing view; a missing textView5, for instance,
    // yields a name ending in id/textView5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
