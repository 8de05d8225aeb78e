/*
 * Gives typed access to a divider and two text views in the item_loyalty_info layout, whose root
 * is a ConstraintLayout. The inflate overloads inflate the layout and hand it to bind; bind also
 * accepts an existing root. bind looks up the three children in order and builds the holder only
 * when all are present. Otherwise it throws an exception naming the first id it could not find.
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

public final class ItemLoyaltyInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any widget class at R.id.dividerV satisfies the lookup.
   */
  @NonNull
  public final View dividerV;

  @NonNull
  public final TextView infoKeyTv;

  @NonNull
  public final TextView infoValueTv;

  private ItemLoyaltyInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerV,
      @NonNull TextView infoKeyTv, @NonNull TextView infoValueTv) {
    this.rootView = rootView;
    this.dividerV = dividerV;
    this.infoKeyTv = infoKeyTv;
    this.infoValueTv = infoValueTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoyaltyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoyaltyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is the separate addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_loyalty_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoyaltyInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search, so a break out of the block leaves id at the first view
    // that was not found.
    missingId: {
      id = R.id.dividerV;
      View dividerV = ViewBindings.findChildViewById(rootView, id);
      if (dividerV == null) {
        break missingId;
      }

      id = R.id.infoKeyTv;
      // Key and value views are checked in that order, so if both are absent only infoKeyTv is
      // named in the exception.
      TextView infoKeyTv = ViewBindings.findChildViewById(rootView, id);
      if (infoKeyTv == null) {
        break missingId;
      }

      id = R.id.infoValueTv;
      TextView infoValueTv = ViewBindings.findChildViewById(rootView, id);
      if (infoValueTv == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root cast throws ClassCastException
      // unless the layout's root is a ConstraintLayout.
      return new ItemLoyaltyInfoBinding((ConstraintLayout) rootView, dividerV, infoKeyTv,
          infoValueTv);
    }
    // getResourceName expands the stored id into its full name, for example
    // package:id/infoValueTv, and that name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
