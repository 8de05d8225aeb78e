/*
 * Wraps the item_cart_five layout in thirteen typed child views plus its ConstraintLayout root.
 * productImg is a GifImageView from the pl.droidsonroids.gif library, and selectedVariantsRv is a
 * nested RecyclerView. inflate builds the tree and passes its root to bind, which finds every
 * child by id in field order. bind returns a binding only when all exist; otherwise it throws
 * naming the first missing id. Each call to inflate yields a new tree and a new binding holding
 * it.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemCartFiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView callPriceTv;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final TextView cartLabel;

  @NonNull
  public final TextView discountPrice;

  @NonNull
  public final TextView labelRemoveTv;

  @NonNull
  public final TextView preOrderTv;

  /**
   * Typed as GifImageView rather than plain ImageView, so callers can use its GIF-specific methods
   * without a cast.
   */
  @NonNull
  public final GifImageView productImg;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView quantityTv;

  /**
   * A RecyclerView inside each cart item; it shows nothing until the caller sets an adapter and a
   * layout manager on it.
   */
  @NonNull
  public final RecyclerView selectedVariantsRv;

  @NonNull
  public final TextView skuTv;

  @NonNull
  public final TextView soldOutTv;

  @NonNull
  public final TextView totalPrice;

  private ItemCartFiveBinding(@NonNull ConstraintLayout rootView, @NonNull TextView callPriceTv,
      @NonNull CardView cardView2, @NonNull TextView cartLabel, @NonNull TextView discountPrice,
      @NonNull TextView labelRemoveTv, @NonNull TextView preOrderTv,
      @NonNull GifImageView productImg, @NonNull TextView productName,
      @NonNull TextView quantityTv, @NonNull RecyclerView selectedVariantsRv,
      @NonNull TextView skuTv, @NonNull TextView soldOutTv, @NonNull TextView totalPrice) {
    this.rootView = rootView;
    this.callPriceTv = callPriceTv;
    this.cardView2 = cardView2;
    this.cartLabel = cartLabel;
    this.discountPrice = discountPrice;
    this.labelRemoveTv = labelRemoveTv;
    this.preOrderTv = preOrderTv;
    this.productImg = productImg;
    this.productName = productName;
    this.quantityTv = quantityTv;
    this.selectedVariantsRv = selectedVariantsRv;
    this.skuTv = skuTv;
    this.soldOutTv = soldOutTv;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartFiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row's own root; passing a parent still
    // gives it that parent's layout params.
    View root = inflater.inflate(R.layout.item_cart_five, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartFiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is written before each lookup, so breaking out leaves it on the first view that was not
    // found; later views are never searched.
    missingId: {
      id = R.id.callPriceTv;
      TextView callPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (callPriceTv == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cartLabel;
      TextView cartLabel = ViewBindings.findChildViewById(rootView, id);
      if (cartLabel == null) {
        break missingId;
      }

      // Layout ids like discount_price, product_img and total_price map to camel-case fields;
      // error messages use the id form.
      id = R.id.discount_price;
      TextView discountPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountPrice == null) {
        break missingId;
      }

      id = R.id.labelRemoveTv;
      TextView labelRemoveTv = ViewBindings.findChildViewById(rootView, id);
      if (labelRemoveTv == null) {
        break missingId;
      }

      id = R.id.preOrderTv;
      TextView preOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (preOrderTv == null) {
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

      id = R.id.selectedVariantsRv;
      RecyclerView selectedVariantsRv = ViewBindings.findChildViewById(rootView, id);
      if (selectedVariantsRv == null) {
        break missingId;
      }

      id = R.id.skuTv;
      TextView skuTv = ViewBindings.findChildViewById(rootView, id);
      if (skuTv == null) {
        break missingId;
      }

      id = R.id.soldOutTv;
      TextView soldOutTv = ViewBindings.findChildViewById(rootView, id);
      if (soldOutTv == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // All thirteen views were found. The cast requires the row root to be a ConstraintLayout.
      return new ItemCartFiveBinding((ConstraintLayout) rootView, callPriceTv, cardView2,
          cartLabel, discountPrice, labelRemoveTv, preOrderTv, productImg, productName, quantityTv,
          selectedVariantsRv, skuTv, soldOutTv, totalPrice);
    }
    // Example: if productImg is absent but the six lookups before it succeed, id equals
    // R.id.product_img and the message ends with its resource name, such as
    // package:id/product_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
