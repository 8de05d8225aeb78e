/*
 * Holds direct references to the seventeen child views of the item_cart_four layout, so callers
 * reach them as typed fields instead of looking each one up again. Both inflate methods build the
 * layout and hand its root to bind. Bind finds every child by ID in a fixed order and passes them
 * all to the private constructor. If a required child is absent, bind stops at the first gap and
 * throws a NullPointerException naming that ID, so an instance exists only when every field is
 * non-null.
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

import com.joooonho.SelectableRoundedImageView;
import pl.droidsonroids.gif.GifImageView;

/**
 * Every field is final and set once in the constructor, so the view references a binding holds
 * never change after bind returns.
 */
public final class ItemCartFourBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView callPriceTv;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final TextView cartLabel;

  @NonNull
  public final GifImageView gifView;

  /**
   * The lookup in bind assigns to a ConstraintLayout, so the view with this ID in the layout must
   * be a ConstraintLayout or a subclass, or the assignment fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final ImageView minusTv;

  @NonNull
  public final TextView offCartPriceTv;

  @NonNull
  public final ImageView plusTv;

  @NonNull
  public final TextView preOrderTv;

  /**
   * Bound from R.id.product_img, and productName and totalPrice likewise come from underscore IDs,
   * so a search of the layout for the field name will not find them.
   */
  @NonNull
  public final SelectableRoundedImageView productImg;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView quantityTv;

  @NonNull
  public final TextView selectedVariantNameTv;

  @NonNull
  public final RecyclerView selectedVariantsRv;

  @NonNull
  public final View soldBackView;

  @NonNull
  public final TextView soldOutTv;

  @NonNull
  public final TextView totalPrice;

  /**
   * Private, so only bind can create an instance, and bind calls it only after all lookups
   * returned non-null views.
   */
  private ItemCartFourBinding(@NonNull ConstraintLayout rootView, @NonNull TextView callPriceTv,
      @NonNull CardView cardView2, @NonNull TextView cartLabel, @NonNull GifImageView gifView,
      @NonNull ConstraintLayout linearLayout, @NonNull ImageView minusTv,
      @NonNull TextView offCartPriceTv, @NonNull ImageView plusTv, @NonNull TextView preOrderTv,
      @NonNull SelectableRoundedImageView productImg, @NonNull TextView productName,
      @NonNull TextView quantityTv, @NonNull TextView selectedVariantNameTv,
      @NonNull RecyclerView selectedVariantsRv, @NonNull View soldBackView,
      @NonNull TextView soldOutTv, @NonNull TextView totalPrice) {
    this.rootView = rootView;
    this.callPriceTv = callPriceTv;
    this.cardView2 = cardView2;
    this.cartLabel = cartLabel;
    this.gifView = gifView;
    this.linearLayout = linearLayout;
    this.minusTv = minusTv;
    this.offCartPriceTv = offCartPriceTv;
    this.plusTv = plusTv;
    this.preOrderTv = preOrderTv;
    this.productImg = productImg;
    this.productName = productName;
    this.quantityTv = quantityTv;
    this.selectedVariantNameTv = selectedVariantNameTv;
    this.selectedVariantsRv = selectedVariantsRv;
    this.soldBackView = soldBackView;
    this.soldOutTv = soldOutTv;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have nothing to resolve against and
   * the result is not attached anywhere.
   */
  @NonNull
  public static ItemCartFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ItemCartFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself rather than parent, while
    // parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.item_cart_four, parent, false);
    if (attachToParent) {
      // Attaching after inflation means bind receives the layout root whether or not the view was
      // attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of an item_cart_four tree, because the final cast to
   * ConstraintLayout throws ClassCastException for any other view type.
   */
  @NonNull
  public static ItemCartFourBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every break jumps out of this labelled block to the throw below, and the block itself ends
    // in a return, so the throw runs only after a failed lookup.
    missingId: {
      // Lookups run in alphabetical field order and the first miss wins: if both minusTv and
      // plusTv are absent, the exception names minusTv.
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

      id = R.id.gifView;
      GifImageView gifView = ViewBindings.findChildViewById(rootView, id);
      if (gifView == null) {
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

      id = R.id.offCartPriceTv;
      TextView offCartPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (offCartPriceTv == null) {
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

      id = R.id.product_img;
      SelectableRoundedImageView productImg = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.selectedVariantNameTv;
      TextView selectedVariantNameTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedVariantNameTv == null) {
        break missingId;
      }

      id = R.id.selectedVariantsRv;
      RecyclerView selectedVariantsRv = ViewBindings.findChildViewById(rootView, id);
      if (selectedVariantsRv == null) {
        break missingId;
      }

      id = R.id.soldBackView;
      View soldBackView = ViewBindings.findChildViewById(rootView, id);
      if (soldBackView == null) {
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

      // Reached only when all seventeen lookups succeeded.
      return new ItemCartFourBinding((ConstraintLayout) rootView, callPriceTv, cardView2,
          cartLabel, gifView, linearLayout, minusTv, offCartPriceTv, plusTv, preOrderTv,
          productImg, productName, quantityTv, selectedVariantNameTv, selectedVariantsRv,
          soldBackView, soldOutTv, totalPrice);
    }
    // getResourceName gives the full package:type/entry name, so the message shows which ID to add
    // to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
