/*
 * Gives typed access to the five child views of the item_location layout, under a ConstraintLayout
 * root. The inflate overloads inflate the layout and pass the result to bind, and bind can also
 * take an existing root. bind checks each id in turn and builds the holder only when all five are
 * found; otherwise it throws an exception naming the first absent id.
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

public final class ItemLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addressIv;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final ImageView timeIv;

  @NonNull
  public final TextView timeTv;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is set once and never
   * holds null.
   */
  private ItemLocationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addressIv,
      @NonNull TextView addressTv, @NonNull TextView locationName, @NonNull ImageView timeIv,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.addressIv = addressIv;
    this.addressTv = addressTv;
    this.locationName = locationName;
    this.timeIv = timeIv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation but is not attached to here; the explicit
    // addView below does that, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so a break from this block leaves id at the view that was
    // not found.
    missingId: {
      id = R.id.addressIv;
      ImageView addressIv = ViewBindings.findChildViewById(rootView, id);
      if (addressIv == null) {
        break missingId;
      }

      // Several ids here use underscores, such as address_tv, location_name and time_tv, while the
      // matching fields are camelCase.
      id = R.id.address_tv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.location_name;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.timeIv;
      ImageView timeIv = ViewBindings.findChildViewById(rootView, id);
      if (timeIv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other root type throws ClassCastException
      // even when all five children exist.
      return new ItemLocationBinding((ConstraintLayout) rootView, addressIv, addressTv,
          locationName, timeIv, timeTv);
    }
    // Builds the message from the full resource name of the stored id. A missing time_tv, for
    // example, yields Missing required view with ID: package:id/time_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
