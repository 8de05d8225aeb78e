/*
 * Gives typed access to the item_cart_three layout: a ConstraintLayout root and nineteen child
 * views of text, image, GIF image, card, list and plain types. Either inflate overload builds the
 * tree and hands it to bind. bind resolves every child by id in a fixed order and stops at the
 * first one that is absent. Construction happens only after all lookups succeed, so an instance
 * never holds a null view, and callers read the public final fields instead of calling
 * findViewById.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemCartThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView callPriceTv;

  /**
   * Typed as CardView here, so image calls such as setImageResource are available only on
   * deleteIv.
   */
  @NonNull
  public final CardView cartItemDeleteIv;

  @NonNull
  public final TextView cartLabel;

  @NonNull
  public final CardView cartThreeCv;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final TextView labelEdit;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView minusTv;

  @NonNull
  public final TextView offCartPriceTv;

  @NonNull
  public final ImageView plusTv;

  @NonNull
  public final TextView preOrderTv;

  @NonNull
  public final GifImageView productImg;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView quantityTv;

  @NonNull
  public final TextView selectedVariantNameTv;

  @NonNull
  public final RecyclerView selectedVariantsRv;

  /**
   * A plain View, so only View-level calls such as visibility or background changes are available
   * without a cast.
   */
  @NonNull
  public final View soldBackView;

  @NonNull
  public final TextView soldOutTv;

  @NonNull
  public final TextView totalPrice;

  /**
   * Only bind calls this. The argument order must match the call there: ten parameters are
   * TextView, and swapping two of them still compiles but wires views to the wrong fields.
   */
  private ItemCartThreeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView callPriceTv,
      @NonNull CardView cartItemDeleteIv, @NonNull TextView cartLabel,
      @NonNull CardView cartThreeCv, @NonNull ImageView deleteIv, @NonNull TextView labelEdit,
      @NonNull LinearLayout linearLayout, @NonNull ImageView minusTv,
      @NonNull TextView offCartPriceTv, @NonNull ImageView plusTv, @NonNull TextView preOrderTv,
      @NonNull GifImageView productImg, @NonNull TextView productName, @NonNull TextView quantityTv,
      @NonNull TextView selectedVariantNameTv, @NonNull RecyclerView selectedVariantsRv,
      @NonNull View soldBackView, @NonNull TextView soldOutTv, @NonNull TextView totalPrice) {
    this.rootView = rootView;
    this.callPriceTv = callPriceTv;
    this.cartItemDeleteIv = cartItemDeleteIv;
    this.cartLabel = cartLabel;
    this.cartThreeCv = cartThreeCv;
    this.deleteIv = deleteIv;
    this.labelEdit = labelEdit;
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

  @NonNull
  public static ItemCartThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the root are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build LayoutParams suited to
    // that parent without adding the view. RecyclerView requires this form for item views, because
    // it attaches them itself.
    View root = inflater.inflate(R.layout.item_cart_three, parent, false);
    // If attachToParent is true and parent is null, this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartThreeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a lookup returns null the break leaves this block with
    // id naming exactly the missing view. Example: if callPriceTv and cartItemDeleteIv are found
    // but cartLabel is absent, the block exits with id equal to R.id.cartLabel, the message names
    // cartLabel, and the sixteen lookups after it never run.
    missingId: {
      id = R.id.callPriceTv;
      // findChildViewById searches the descendants of rootView but not rootView itself. The result
      // is cast to the declared type, so an id set on a different widget class throws
      // ClassCastException here rather than the missing-view error.
      TextView callPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (callPriceTv == null) {
        break missingId;
      }

      id = R.id.cartItemDeleteIv;
      CardView cartItemDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (cartItemDeleteIv == null) {
        break missingId;
      }

      id = R.id.cartLabel;
      TextView cartLabel = ViewBindings.findChildViewById(rootView, id);
      if (cartLabel == null) {
        break missingId;
      }

      id = R.id.cartThreeCv;
      CardView cartThreeCv = ViewBindings.findChildViewById(rootView, id);
      if (cartThreeCv == null) {
        break missingId;
      }

      id = R.id.deleteIv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.labelEdit;
      TextView labelEdit = ViewBindings.findChildViewById(rootView, id);
      if (labelEdit == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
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

      // The root cast comes after all child lookups. A tree whose root is not a ConstraintLayout
      // can pass every lookup and then fail here with ClassCastException.
      return new ItemCartThreeBinding((ConstraintLayout) rootView, callPriceTv, cartItemDeleteIv,
          cartLabel, cartThreeCv, deleteIv, labelEdit, linearLayout, minusTv, offCartPriceTv, plusTv,
          preOrderTv, productImg, productName, quantityTv, selectedVariantNameTv,
          selectedVariantsRv, soldBackView, soldOutTv, totalPrice);
    }
    // getResourceName turns the integer id into package:id/name text for the message. Callers get
    // a NullPointerException, not a resource-specific exception type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
