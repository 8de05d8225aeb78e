/*
 * Binds the item_tabs_two layout, which matches the three-tab binding without the GIF loader. It
 * holds a selected and an unselected sub-layout, their images, a label, a quantity text with its
 * label and a bar line. inflate creates the tree and passes it to bind. bind searches the root's
 * children for eight views and takes tabTwoParent from the root itself. A returned binding has
 * every field set, otherwise bind throws naming the first absent id.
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

public final class ItemTabsTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View barLine;

  @NonNull
  public final TextView cartQuantity;

  @NonNull
  public final TextView cartQuantityLabel;

  @NonNull
  public final ConstraintLayout selectedView;

  @NonNull
  public final GifImageView tabSelectIV;

  @NonNull
  public final TextView tabSelectTV;

  /**
   * Set from the root rather than looked up, so it refers to the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout tabTwoParent;

  @NonNull
  public final ImageView unSelectedSelectIV;

  @NonNull
  public final ConstraintLayout unSelectedView;

  /**
   * Private, so instances come only from bind after every field has been found.
   */
  private ItemTabsTwoBinding(@NonNull ConstraintLayout rootView, @NonNull View barLine,
      @NonNull TextView cartQuantity, @NonNull TextView cartQuantityLabel,
      @NonNull ConstraintLayout selectedView, @NonNull GifImageView tabSelectIV,
      @NonNull TextView tabSelectTV, @NonNull ConstraintLayout tabTwoParent,
      @NonNull ImageView unSelectedSelectIV, @NonNull ConstraintLayout unSelectedView) {
    this.rootView = rootView;
    this.barLine = barLine;
    this.cartQuantity = cartQuantity;
    this.cartQuantityLabel = cartQuantityLabel;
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
  public static ItemTabsTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabsTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the attach is done by hand. This requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tabs_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabsTwoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Eight lookups in a fixed order. With both selectedView and unSelectedView missing, the break
    // happens at selectedView and that id is reported.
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

      // The root is not searched for, because the lookup helper only looks below the root. The
      // cast happens before the unSelected lookups, so a wrong root type throws ClassCastException
      // ahead of any later missing id.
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

      // rootView and tabTwoParent receive the same cast root.
      return new ItemTabsTwoBinding((ConstraintLayout) rootView, barLine, cartQuantity,
          cartQuantityLabel, selectedView, tabSelectIV, tabSelectTV, tabTwoParent,
          unSelectedSelectIV, unSelectedView);
    }
    // Maps the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
