/*
 * Wraps the item_prod_temp_quanity layout so its views can be used as typed references: a
 * ConstraintLayout root holding a LinearLayout, two ImageViews, a nested ConstraintLayout and two
 * TextViews. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * child by id in a fixed order and calls the private constructor only when all six are found, so
 * every instance holds non-null views. Callers reach the children through the public final fields
 * and the root through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemProdTempQuanityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ImageView minusTv;

  @NonNull
  public final ImageView plusTv;

  @NonNull
  public final TextView quantityLabel;

  @NonNull
  public final ConstraintLayout quantityLabelCl;

  @NonNull
  public final TextView quantityTv;

  private ItemProdTempQuanityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout2, @NonNull ImageView minusTv, @NonNull ImageView plusTv,
      @NonNull TextView quantityLabel, @NonNull ConstraintLayout quantityLabelCl,
      @NonNull TextView quantityTv) {
    this.rootView = rootView;
    this.linearLayout2 = linearLayout2;
    this.minusTv = minusTv;
    this.plusTv = plusTv;
    this.quantityLabel = quantityLabel;
    this.quantityLabelCl = quantityLabelCl;
    this.quantityTv = quantityTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProdTempQuanityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProdTempQuanityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater can derive layout params from the parent
    // without adding the view, and the call returns the layout's own root rather than the parent;
    // that root is what bind needs.
    View root = inflater.inflate(R.layout.item_prod_temp_quanity, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProdTempQuanityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // Worked case: if linearLayout2 is found but minusTv is not, id already holds R.id.minusTv
      // when the block breaks, so the message names minusTv. Only the first missing view in this
      // order is reported.
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.minusTv;
      ImageView minusTv = ViewBindings.findChildViewById(rootView, id);
      if (minusTv == null) {
        break missingId;
      }

      id = R.id.plusTv;
      ImageView plusTv = ViewBindings.findChildViewById(rootView, id);
      if (plusTv == null) {
        break missingId;
      }

      id = R.id.quantityLabel;
      TextView quantityLabel = ViewBindings.findChildViewById(rootView, id);
      if (quantityLabel == null) {
        break missingId;
      }

      id = R.id.quantityLabelCl;
      ConstraintLayout quantityLabelCl = ViewBindings.findChildViewById(rootView, id);
      if (quantityLabelCl == null) {
        break missingId;
      }

      id = R.id.quantityTv;
      TextView quantityTv = ViewBindings.findChildViewById(rootView, id);
      if (quantityTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of another type throws
      // ClassCastException here.
      return new ItemProdTempQuanityBinding((ConstraintLayout) rootView, linearLayout2, minusTv,
          plusTv, quantityLabel, quantityLabelCl, quantityTv);
    }
    // getResourceName returns the full package:type/entry form, so a missing quantityTv yields a
    // name ending in id/quantityTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
