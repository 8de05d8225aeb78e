/*
 * Gives typed access to a text view and a RecyclerView inside the item_locator_header layout,
 * whose root is a ConstraintLayout. Inflation through either overload ends in bind, which finds
 * both children by id and returns the holder only when both exist. If either is absent, it throws
 * an exception naming the first missing one.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemLocatorHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final RecyclerView storeLocationRv;

  private ItemLocatorHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cityName,
      @NonNull RecyclerView storeLocationRv) {
    this.rootView = rootView;
    this.cityName = cityName;
    this.storeLocationRv = storeLocationRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocatorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocatorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only; attaching is a separate addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_locator_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocatorHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Storing each id before its lookup lets a break carry the missing id to the error code after
    // the block. The city_name lookup runs first, so when both views are absent only city_name is
    // reported.
    missingId: {
      id = R.id.city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.storeLocationRv;
      RecyclerView storeLocationRv = ViewBindings.findChildViewById(rootView, id);
      if (storeLocationRv == null) {
        break missingId;
      }

      // Both children were found. The root must be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new ItemLocatorHeaderBinding((ConstraintLayout) rootView, cityName, storeLocationRv);
    }
    // getResourceName expands the id into its full name, for example package:id/storeLocationRv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
