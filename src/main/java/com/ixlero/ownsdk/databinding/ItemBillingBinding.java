/*
 * Binds the item_billing layout: a ConstraintLayout root with two TextViews and a divider View.
 * inflate produces the tree, and bind resolves the three children by ID in order, returning a
 * binding only when all of them are present.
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

public final class ItemBillingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView billingName;

  @NonNull
  public final TextView billingPrice;

  /**
   * Declared as a plain View, so the divider's concrete widget type in the layout does not matter
   * to the lookup.
   */
  @NonNull
  public final View divider;

  private ItemBillingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView billingName,
      @NonNull TextView billingPrice, @NonNull View divider) {
    this.rootView = rootView;
    this.billingName = billingName;
    this.billingPrice = billingPrice;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true the root is added
    // below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_billing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.billing_name;
      TextView billingName = ViewBindings.findChildViewById(rootView, id);
      if (billingName == null) {
        break missingId;
      }

      id = R.id.billing_price;
      TextView billingPrice = ViewBindings.findChildViewById(rootView, id);
      if (billingPrice == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ItemBillingBinding((ConstraintLayout) rootView, billingName, billingPrice,
          divider);
    }
    // getResourceName turns the numeric ID into package:type/entry text. For example, a missing
    // billing_price yields a message ending in id/billing_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
