/*
 * Binds the item_shipping_rate layout, whose root is a ConstraintLayout holding an ImageView and
 * two TextViews. inflate builds the tree and defers to bind. bind resolves selected_view,
 * shippingNameTv and shipping_priceTv in that order, then returns a holder of final view
 * references or throws NullPointerException naming the first missing id.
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

public final class ItemShippingRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView selectedView;

  @NonNull
  public final TextView shippingNameTv;

  @NonNull
  public final TextView shippingPriceTv;

  /**
   * Private, and called only by bind after all three lookups succeeded, so each field is non-null.
   */
  private ItemShippingRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView selectedView, @NonNull TextView shippingNameTv,
      @NonNull TextView shippingPriceTv) {
    this.rootView = rootView;
    this.selectedView = selectedView;
    this.shippingNameTv = shippingNameTv;
    this.shippingPriceTv = shippingPriceTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShippingRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false so bind receives the new root rather than parent. If
   * attachToParent is true, a null parent fails at addView.
   */
  @NonNull
  public static ItemShippingRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shipping_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding all three ids beneath it, or this throws.
   */
  @NonNull
  public static ItemShippingRateBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The field selectedView and the field shippingPriceTv come from the ids selected_view and
      // shipping_priceTv; search the layout by these ids.
      id = R.id.selected_view;
      ImageView selectedView = ViewBindings.findChildViewById(rootView, id);
      if (selectedView == null) {
        break missingId;
      }

      id = R.id.shippingNameTv;
      TextView shippingNameTv = ViewBindings.findChildViewById(rootView, id);
      if (shippingNameTv == null) {
        break missingId;
      }

      id = R.id.shipping_priceTv;
      TextView shippingPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (shippingPriceTv == null) {
        break missingId;
      }

      // The root cast happens after the lookups, so a non-ConstraintLayout root throws
      // ClassCastException only when all three views were found.
      return new ItemShippingRateBinding((ConstraintLayout) rootView, selectedView,
          shippingNameTv, shippingPriceTv);
    }
    // Only a break reaches here, with id set to the missing view; for example, one ending in
    // id/shippingNameTv if selected_view was found but shippingNameTv was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
