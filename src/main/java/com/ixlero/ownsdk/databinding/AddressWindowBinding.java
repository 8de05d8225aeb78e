/*
 * Binds the four required child views of the address_window layout, whose root is a
 * ConstraintLayout, to public final fields. inflate builds the tree and hands its root to bind;
 * bind looks up each id in turn, building the binding only when all are present and otherwise
 * throwing NullPointerException with the first missing id's resource name.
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

public final class AddressWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address2Tv;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final ImageView editAddressIv;

  @NonNull
  public final ImageView selectedView;

  private AddressWindowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address2Tv,
      @NonNull TextView addressTv, @NonNull ImageView editAddressIv,
      @NonNull ImageView selectedView) {
    this.rootView = rootView;
    this.address2Tv = address2Tv;
    this.addressTv = addressTv;
    this.editAddressIv = editAddressIv;
    this.selectedView = selectedView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, the view to add to a container when the binding was
    // inflated without attaching.
    return rootView;
  }

  @NonNull
  public static AddressWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is this layout's root; parent, if given, only
    // shapes LayoutParams, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.address_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressWindowBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.address2Tv;
      // A view with this id but not a TextView fails with ClassCastException, since the generic
      // return type is cast to the variable's type.
      TextView address2Tv = ViewBindings.findChildViewById(rootView, id);
      if (address2Tv == null) {
        break missingId;
      }

      id = R.id.addressTv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.editAddressIv;
      ImageView editAddressIv = ViewBindings.findChildViewById(rootView, id);
      if (editAddressIv == null) {
        break missingId;
      }

      // The layout id is selected_view; the field uses selectedView.
      id = R.id.selected_view;
      ImageView selectedView = ViewBindings.findChildViewById(rootView, id);
      if (selectedView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind is given a root of another
      // type, even when all four children were found.
      return new AddressWindowBinding((ConstraintLayout) rootView, address2Tv, addressTv,
          editAddressIv, selectedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
