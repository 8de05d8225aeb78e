/*
 * Binds the item_prod_temp_addcart layout and exposes its nested layouts, icons, text labels and
 * guidelines as final fields. The two inflate methods build the view tree and hand it to bind.
 * bind finds each required child by id in a fixed order, stops at the first missing one and throws
 * an error naming it. If every lookup succeeds, bind builds the instance, storing the root both as
 * getRoot() and as btnParentLayout. Instances are immutable and can only be created through bind.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemProdTempAddcartBinding implements ViewBinding {
  /**
   * The same object as btnParentLayout, because bind casts the root once for each.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addBtnIcon;

  @NonNull
  public final ConstraintLayout addCartLayout;

  /**
   * Holds the root view itself, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout btnParentLayout;

  @NonNull
  public final ImageView buyBtnIcon;

  @NonNull
  public final ConstraintLayout buyNowLayout;

  @NonNull
  public final TextView cartBuyBtn;

  @NonNull
  public final TextView cartUpdateBtn;

  /**
   * The three guidelines are ConstraintLayout helpers that draw nothing. Exposing them lets a
   * caller move them at runtime through Guideline's own setters.
   */
  @NonNull
  public final Guideline guideline15;

  @NonNull
  public final Guideline guidelineAdd;

  @NonNull
  public final Guideline guidelineBuy;

  @NonNull
  public final ImageView mImageView;

  @NonNull
  public final TextView unavailBuyTv;

  @NonNull
  public final TextView unavailTv;

  /**
   * Private, so only bind can construct an instance, and bind does so only once every lookup has
   * returned a view.
   */
  private ItemProdTempAddcartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addBtnIcon, @NonNull ConstraintLayout addCartLayout,
      @NonNull ConstraintLayout btnParentLayout, @NonNull ImageView buyBtnIcon,
      @NonNull ConstraintLayout buyNowLayout, @NonNull TextView cartBuyBtn,
      @NonNull TextView cartUpdateBtn, @NonNull Guideline guideline15,
      @NonNull Guideline guidelineAdd, @NonNull Guideline guidelineBuy, @NonNull ImageView mImageView,
      @NonNull TextView unavailBuyTv, @NonNull TextView unavailTv) {
    this.rootView = rootView;
    this.addBtnIcon = addBtnIcon;
    this.addCartLayout = addCartLayout;
    this.btnParentLayout = btnParentLayout;
    this.buyBtnIcon = buyBtnIcon;
    this.buyNowLayout = buyNowLayout;
    this.cartBuyBtn = cartBuyBtn;
    this.cartUpdateBtn = cartUpdateBtn;
    this.guideline15 = guideline15;
    this.guidelineAdd = guidelineAdd;
    this.guidelineBuy = guidelineBuy;
    this.mImageView = mImageView;
    this.unavailBuyTv = unavailBuyTv;
    this.unavailTv = unavailTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProdTempAddcartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProdTempAddcartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that the result is the layout root, not the parent. The parent is used
    // only to generate layout params for the root.
    View root = inflater.inflate(R.layout.item_prod_temp_addcart, parent, false);
    if (attachToParent) {
      // If attachToParent is true with a null parent, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProdTempAddcartBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the id that failed.
    int id;
    // Any failed lookup breaks to the throw below and skips the return. Only the first missing
    // view in this order is reported, even if several are absent.
    missingId: {
      id = R.id.addBtnIcon;
      ImageView addBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (addBtnIcon == null) {
        break missingId;
      }

      id = R.id.addCartLayout;
      ConstraintLayout addCartLayout = ViewBindings.findChildViewById(rootView, id);
      if (addCartLayout == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById searches only below the root. If the
      // root is not a ConstraintLayout, this throws ClassCastException once addBtnIcon and
      // addCartLayout have been found.
      ConstraintLayout btnParentLayout = (ConstraintLayout) rootView;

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

      id = R.id.cartUpdateBtn;
      TextView cartUpdateBtn = ViewBindings.findChildViewById(rootView, id);
      if (cartUpdateBtn == null) {
        break missingId;
      }

      id = R.id.guideline15;
      Guideline guideline15 = ViewBindings.findChildViewById(rootView, id);
      if (guideline15 == null) {
        break missingId;
      }

      id = R.id.guidelineAdd;
      Guideline guidelineAdd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAdd == null) {
        break missingId;
      }

      id = R.id.guidelineBuy;
      Guideline guidelineBuy = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBuy == null) {
        break missingId;
      }

      id = R.id.mImageView;
      // The cast happens at this assignment, so a view of another class with this id throws
      // ClassCastException, not the missing-id error.
      ImageView mImageView = ViewBindings.findChildViewById(rootView, id);
      if (mImageView == null) {
        break missingId;
      }

      id = R.id.unavailBuyTv;
      TextView unavailBuyTv = ViewBindings.findChildViewById(rootView, id);
      if (unavailBuyTv == null) {
        break missingId;
      }

      id = R.id.unavailTv;
      TextView unavailTv = ViewBindings.findChildViewById(rootView, id);
      if (unavailTv == null) {
        break missingId;
      }

      return new ItemProdTempAddcartBinding((ConstraintLayout) rootView, addBtnIcon, addCartLayout,
          btnParentLayout, buyBtnIcon, buyNowLayout, cartBuyBtn, cartUpdateBtn, guideline15,
          guidelineAdd, guidelineBuy, mImageView, unavailBuyTv, unavailTv);
    }
    // Turns the numeric id into its package:type/entry resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
