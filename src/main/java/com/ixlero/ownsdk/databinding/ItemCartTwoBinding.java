/*
 * Gives typed access to the item_cart_two layout: a ConstraintLayout root and eighteen child
 * views, among them a nested ConstraintLayout, two cards, a GIF image and a list. Both inflate
 * overloads build the tree and send it to bind. bind resolves the children by id one after another
 * and throws on the first miss. It constructs the holder only when every child was found, so each
 * public field is non-null for the life of the instance.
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

public final class ItemCartTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView callPriceTv;

  @NonNull
  public final CardView cardView2;

  /**
   * An ImageView here, whereas ItemCartThreeBinding types a field of the same name as a CardView.
   * Code shared between the two holders therefore cannot treat this field as one type.
   */
  @NonNull
  public final ImageView cartItemDeleteIv;

  @NonNull
  public final TextView cartLabel;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView minusTv;

  @NonNull
  public final TextView offCartPriceTv;

  /**
   * A ConstraintLayout found below the root by id, so it is a different object from getRoot() even
   * though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final ImageView plusTv;

  @NonNull
  public final TextView preOrderTv;

  @NonNull
  public final GifImageView productImg;

  @NonNull
  public final CardView productImgCard;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView quantityTv;

  @NonNull
  public final TextView selectedVariantNameTv;

  @NonNull
  public final RecyclerView selectedVariantsRv;

  @NonNull
  public final TextView soldOutTv;

  @NonNull
  public final TextView totalPrice;

  /**
   * Private and reached only from bind. Nine TextView parameters sit among the others, so a
   * reordering here or in the call still compiles but wires views to the wrong fields.
   */
  private ItemCartTwoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView callPriceTv,
      @NonNull CardView cardView2, @NonNull ImageView cartItemDeleteIv,
      @NonNull TextView cartLabel, @NonNull LinearLayout linearLayout, @NonNull ImageView minusTv,
      @NonNull TextView offCartPriceTv, @NonNull ConstraintLayout parentView,
      @NonNull ImageView plusTv, @NonNull TextView preOrderTv, @NonNull GifImageView productImg,
      @NonNull CardView productImgCard, @NonNull TextView productName,
      @NonNull TextView quantityTv, @NonNull TextView selectedVariantNameTv,
      @NonNull RecyclerView selectedVariantsRv, @NonNull TextView soldOutTv,
      @NonNull TextView totalPrice) {
    this.rootView = rootView;
    this.callPriceTv = callPriceTv;
    this.cardView2 = cardView2;
    this.cartItemDeleteIv = cartItemDeleteIv;
    this.cartLabel = cartLabel;
    this.linearLayout = linearLayout;
    this.minusTv = minusTv;
    this.offCartPriceTv = offCartPriceTv;
    this.parentView = parentView;
    this.plusTv = plusTv;
    this.preOrderTv = preOrderTv;
    this.productImg = productImg;
    this.productImgCard = productImgCard;
    this.productName = productName;
    this.quantityTv = quantityTv;
    this.selectedVariantNameTv = selectedVariantNameTv;
    this.selectedVariantsRv = selectedVariantsRv;
    this.soldOutTv = soldOutTv;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root's layout_
    // attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested. The parent is passed only so the
    // inflater can create matching LayoutParams, and the explicit addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.item_cart_two, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartTwoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id assignment comes before its lookup, so on a null result the break carries the
    // missing view's id down to the throw. Example: if every view through minusTv is found but
    // offCartPriceTv is absent, id is R.id.offCartPriceTv at the throw and the lookups from
    // parentView onward are skipped.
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

      id = R.id.cartItemDeleteIv;
      ImageView cartItemDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (cartItemDeleteIv == null) {
        break missingId;
      }

      id = R.id.cartLabel;
      TextView cartLabel = ViewBindings.findChildViewById(rootView, id);
      if (cartLabel == null) {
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

      id = R.id.parentView;
      // findChildViewById skips rootView itself, so this can match only a descendant with the
      // parentView id, never the root.
      ConstraintLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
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

      // The cast requires a ConstraintLayout root; any other root type fails here with
      // ClassCastException once the lookups have passed.
      return new ItemCartTwoBinding((ConstraintLayout) rootView, callPriceTv, cardView2,
          cartItemDeleteIv, cartLabel, linearLayout, minusTv, offCartPriceTv, parentView, plusTv,
          preOrderTv, productImg, productImgCard, productName, quantityTv, selectedVariantNameTv,
          selectedVariantsRv, soldOutTv, totalPrice);
    }
    // The message carries the id in package:id/name form from getResourceName. Callers of inflate
    // or bind see this as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
