/*
 * Binds the item_map_address layout. inflate builds the view tree from that layout resource and
 * passes its root to bind, and callers can also call bind directly on a tree inflated elsewhere.
 * bind looks up six required child views by id and stores them, with the root, in final fields.
 * Instances are created only through bind, so each one holds non-null references to all six views.
 * A tree missing any of them throws instead of giving a partial binding.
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

import com.google.android.gms.maps.MapView;
import com.ixlero.ownsdk.R;

public final class ItemMapAddressBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed root to LinearLayout, so the layout's root view
   * must be one, or the cast fails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address2Tv;

  @NonNull
  public final ConstraintLayout addressCellCl;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final ImageView editAddressIv;

  @NonNull
  public final MapView map;

  @NonNull
  public final ImageView selectedView;

  private ItemMapAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView address2Tv,
      @NonNull ConstraintLayout addressCellCl, @NonNull TextView addressTv,
      @NonNull ImageView editAddressIv, @NonNull MapView map, @NonNull ImageView selectedView) {
    this.rootView = rootView;
    this.address2Tv = address2Tv;
    this.addressCellCl = addressCellCl;
    this.addressTv = addressTv;
    this.editAddressIv = editAddressIv;
    this.map = map;
    this.selectedView = selectedView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, even when attachToParent is true, so parent only
    // supplies layout parameters here and attaching is done by the next step. Passing true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_map_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapAddressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup breaks out of this block at its first miss and skips the constructor. For
    // example, if addressCellCl is absent, id still holds R.id.addressCellCl after the block, and
    // addressTv and the later views are never searched for.
    missingId: {
      id = R.id.address2Tv;
      TextView address2Tv = ViewBindings.findChildViewById(rootView, id);
      if (address2Tv == null) {
        break missingId;
      }

      id = R.id.addressCellCl;
      ConstraintLayout addressCellCl = ViewBindings.findChildViewById(rootView, id);
      if (addressCellCl == null) {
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

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.selected_view;
      ImageView selectedView = ViewBindings.findChildViewById(rootView, id);
      if (selectedView == null) {
        break missingId;
      }

      return new ItemMapAddressBinding((LinearLayout) rootView, address2Tv, addressCellCl,
          addressTv, editAddressIv, map, selectedView);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // missing view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
