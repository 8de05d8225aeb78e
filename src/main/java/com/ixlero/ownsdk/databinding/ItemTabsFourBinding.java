/*
 * Gives typed access to the three views of the item_tabs_four layout: a quantity text, a GIF image
 * view and a label. inflate creates the tree and delegates to bind. bind looks the children up in
 * a fixed order and either returns a fully filled binding or throws naming the first absent id.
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

public final class ItemTabsFourBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout; getRoot returns it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cartQuantity;

  @NonNull
  public final GifImageView tabSelectIV;

  @NonNull
  public final TextView tabSelectTV;

  private ItemTabsFourBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cartQuantity,
      @NonNull GifImageView tabSelectIV, @NonNull TextView tabSelectTV) {
    this.rootView = rootView;
    this.cartQuantity = cartQuantity;
    this.tabSelectIV = tabSelectIV;
    this.tabSelectTV = tabSelectTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabsFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabsFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so layout params come from parent. The explicit addView then
    // honours attachToParent, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_tabs_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabsFourBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Three checks in all. For example, a layout lacking tabSelectIV passes the cart_quantity
    // check and then breaks with id set to tabSelectIV.
    missingId: {
      id = R.id.cart_quantity;
      TextView cartQuantity = ViewBindings.findChildViewById(rootView, id);
      if (cartQuantity == null) {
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

      // The root cast runs after the lookups, so a missing child is reported before a wrong root
      // type would be.
      return new ItemTabsFourBinding((ConstraintLayout) rootView, cartQuantity, tabSelectIV,
          tabSelectTV);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
