/*
 * Binds the item_tabs_three layout: a selected and an unselected sub-layout, their images, a
 * label, a quantity text with its label, a bar line and a GIF loader. inflate builds the tree and
 * always calls bind. bind fills nine fields by searching under the root and sets tabTwoParent from
 * the root itself. The instance is built only when every lookup succeeded, otherwise an exception
 * names the first absent id.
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

import pl.droidsonroids.gif.GifImageView;

public final class ItemTabsThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View barLine;

  @NonNull
  public final TextView cartQuantity;

  @NonNull
  public final TextView cartQuantityLabel;

  @NonNull
  public final GifImageView circleLoader;

  @NonNull
  public final ConstraintLayout selectedView;

  @NonNull
  public final GifImageView tabSelectIV;

  @NonNull
  public final TextView tabSelectTV;

  /**
   * Holds the same object as rootView, since bind assigns it from the root cast rather than from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout tabTwoParent;

  @NonNull
  public final ImageView unSelectedSelectIV;

  @NonNull
  public final ConstraintLayout unSelectedView;

  private ItemTabsThreeBinding(@NonNull ConstraintLayout rootView, @NonNull View barLine,
      @NonNull TextView cartQuantity, @NonNull TextView cartQuantityLabel,
      @NonNull GifImageView circleLoader, @NonNull ConstraintLayout selectedView,
      @NonNull GifImageView tabSelectIV, @NonNull TextView tabSelectTV,
      @NonNull ConstraintLayout tabTwoParent, @NonNull ImageView unSelectedSelectIV,
      @NonNull ConstraintLayout unSelectedView) {
    this.rootView = rootView;
    this.barLine = barLine;
    this.cartQuantity = cartQuantity;
    this.cartQuantityLabel = cartQuantityLabel;
    this.circleLoader = circleLoader;
    this.selectedView = selectedView;
    this.tabSelectIV = tabSelectIV;
    this.tabSelectTV = tabSelectTV;
    this.tabTwoParent = tabTwoParent;
    this.unSelectedSelectIV = unSelectedSelectIV;
    this.unSelectedView = unSelectedView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabsThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabsThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the attach is left to the next line. attachToParent
    // true with a null parent calls addView on null.
    View root = inflater.inflate(R.layout.item_tabs_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabsThreeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each id is stored before its lookup so a break carries it to the error code. The order is
    // fixed: bar_line, cart_quantity, cart_quantityLabel, circle_loader, selectedView,
    // tabSelectIV, tabSelectTV, unSelectedSelectIV, unSelectedView.
    missingId: {
      id = R.id.bar_line;
      View barLine = ViewBindings.findChildViewById(rootView, id);
      if (barLine == null) {
        break missingId;
      }

      id = R.id.cart_quantity;
      TextView cartQuantity = ViewBindings.findChildViewById(rootView, id);
      if (cartQuantity == null) {
        break missingId;
      }

      id = R.id.cart_quantityLabel;
      TextView cartQuantityLabel = ViewBindings.findChildViewById(rootView, id);
      if (cartQuantityLabel == null) {
        break missingId;
      }

      id = R.id.circle_loader;
      GifImageView circleLoader = ViewBindings.findChildViewById(rootView, id);
      if (circleLoader == null) {
        break missingId;
      }

      id = R.id.selectedView;
      ConstraintLayout selectedView = ViewBindings.findChildViewById(rootView, id);
      if (selectedView == null) {
        break missingId;
      }

      id = R.id.tabSelectIV;
      GifImageView tabSelectIV = ViewBindings.findChildViewById(rootView, id);
      if (tabSelectIV == null) {
        break missingId;
      }

      id = R.id.tabSelectTV;
      TextView tabSelectTV = ViewBindings.findChildViewById(rootView, id);
      if (tabSelectTV == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own view is taken by
      // casting. This cast runs before the last two lookups; a non-ConstraintLayout root throws
      // ClassCastException here even when a later child is also missing.
      ConstraintLayout tabTwoParent = (ConstraintLayout) rootView;

      id = R.id.unSelectedSelectIV;
      ImageView unSelectedSelectIV = ViewBindings.findChildViewById(rootView, id);
      if (unSelectedSelectIV == null) {
        break missingId;
      }

      id = R.id.unSelectedView;
      ConstraintLayout unSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (unSelectedView == null) {
        break missingId;
      }

      // rootView and tabTwoParent are passed the same object, so getRoot() == tabTwoParent holds
      // for every binding built here.
      return new ItemTabsThreeBinding((ConstraintLayout) rootView, barLine, cartQuantity,
          cartQuantityLabel, circleLoader, selectedView, tabSelectIV, tabSelectTV, tabTwoParent,
          unSelectedSelectIV, unSelectedView);
    }
    // The resource name of the id left over from the failed lookup becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
