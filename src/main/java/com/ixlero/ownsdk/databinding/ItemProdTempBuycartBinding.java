/*
 * Holds references to the five children of the item_prod_temp_buycart layout under a
 * ConstraintLayout root. Inflating leads to bind, which finds each child by ID and builds the
 * binding only when all five are present. Otherwise it throws a NullPointerException naming the
 * first ID that was not found.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemProdTempBuycartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buyBtnIcon;

  @NonNull
  public final ConstraintLayout buyNowLayout;

  @NonNull
  public final TextView cartBuyBtn;

  /**
   * R.id.mImageView is also looked up by ItemProdTempImageBinding, but each lookup searches only
   * the subtree under its own rootView, so the two bindings never share this view.
   */
  @NonNull
  public final ImageView mImageView;

  @NonNull
  public final TextView unavailTv;

  private ItemProdTempBuycartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buyBtnIcon, @NonNull ConstraintLayout buyNowLayout,
      @NonNull TextView cartBuyBtn, @NonNull ImageView mImageView, @NonNull TextView unavailTv) {
    this.rootView = rootView;
    this.buyBtnIcon = buyBtnIcon;
    this.buyNowLayout = buyNowLayout;
    this.cartBuyBtn = cartBuyBtn;
    this.mImageView = mImageView;
    this.unavailTv = unavailTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProdTempBuycartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProdTempBuycartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation without attaching returns the layout root; attachToParent true requires a non-null
    // parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_prod_temp_buycart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProdTempBuycartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this block skips the return and reaches the throw, with id left on the
    // failed lookup.
    missingId: {
      // Checks run buyBtnIcon, buyNowLayout, cartBuyBtn, mImageView, unavailTv, so a layout
      // lacking both cartBuyBtn and unavailTv reports cartBuyBtn.
      id = R.id.buyBtnIcon;
      ImageView buyBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (buyBtnIcon == null) {
        break missingId;
      }

      id = R.id.buyNowLayout;
      ConstraintLayout buyNowLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyNowLayout == null) {
        break missingId;
      }

      id = R.id.cartBuyBtn;
      TextView cartBuyBtn = ViewBindings.findChildViewById(rootView, id);
      if (cartBuyBtn == null) {
        break missingId;
      }

      id = R.id.mImageView;
      ImageView mImageView = ViewBindings.findChildViewById(rootView, id);
      if (mImageView == null) {
        break missingId;
      }

      id = R.id.unavailTv;
      TextView unavailTv = ViewBindings.findChildViewById(rootView, id);
      if (unavailTv == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast needs a ConstraintLayout root.
      return new ItemProdTempBuycartBinding((ConstraintLayout) rootView, buyBtnIcon, buyNowLayout,
          cartBuyBtn, mImageView, unavailTv);
    }
    // The message carries the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
