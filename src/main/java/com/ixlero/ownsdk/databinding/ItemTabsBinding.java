/*
 * Holds typed references into the item_tabs layout: a bar line, a quantity text, a dot line, a GIF
 * image view and a label under a ConstraintLayout root. inflate creates the views and always ends
 * in bind. bind checks that each child exists before building the instance, so a returned binding
 * never holds a null field.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemTabsBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view to hand to a list or to add to a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View barLine;

  @NonNull
  public final TextView cartQuantity;

  @NonNull
  public final View dotLine;

  @NonNull
  public final GifImageView tabSelectIV;

  @NonNull
  public final TextView tabSelectTV;

  private ItemTabsBinding(@NonNull ConstraintLayout rootView, @NonNull View barLine,
      @NonNull TextView cartQuantity, @NonNull View dotLine, @NonNull GifImageView tabSelectIV,
      @NonNull TextView tabSelectTV) {
    this.rootView = rootView;
    this.barLine = barLine;
    this.cartQuantity = cartQuantity;
    this.dotLine = dotLine;
    this.tabSelectIV = tabSelectIV;
    this.tabSelectTV = tabSelectTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is a separate step, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in a fixed order: bar_line, cart_quantity, dot_line, tabSelectIV, tabSelectTV.
    // The first null breaks out with id still set to that entry.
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

      id = R.id.dot_line;
      View dotLine = ViewBindings.findChildViewById(rootView, id);
      if (dotLine == null) {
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

      // Reached only when all five lookups succeeded. The root is then cast, which fails with
      // ClassCastException for a non-ConstraintLayout root.
      return new ItemTabsBinding((ConstraintLayout) rootView, barLine, cartQuantity, dotLine,
          tabSelectIV, tabSelectTV);
    }
    // The resource name of the failing id goes into a NullPointerException, the same failure every
    // bind in this package uses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
