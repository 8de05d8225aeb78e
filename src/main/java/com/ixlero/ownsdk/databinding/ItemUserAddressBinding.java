/*
 * Binds the item_user_address layout, whose root is a CardView rather than a ConstraintLayout. It
 * holds two address text views and two image views. inflate creates the tree and passes it to
 * bind, which finds the four children in a fixed order. bind either returns a complete binding or
 * throws with the resource name of the first absent id.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemUserAddressBinding implements ViewBinding {
  /**
   * Typed as CardView, so getRoot returns a CardView and bind casts the root to that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView address2Tv;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final ImageView deleteAddressIv;

  @NonNull
  public final ImageView updateAddressIv;

  private ItemUserAddressBinding(@NonNull CardView rootView, @NonNull TextView address2Tv,
      @NonNull TextView addressTv, @NonNull ImageView deleteAddressIv,
      @NonNull ImageView updateAddressIv) {
    this.rootView = rootView;
    this.address2Tv = address2Tv;
    this.addressTv = addressTv;
    this.deleteAddressIv = deleteAddressIv;
    this.updateAddressIv = updateAddressIv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params with attachToRoot false. The attach follows only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_user_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserAddressBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Order is address2Tv, addressTv, deleteAddressIv, updateAddressIv. If both address texts are
    // missing the error names address2Tv.
    missingId: {
      id = R.id.address2Tv;
      TextView address2Tv = ViewBindings.findChildViewById(rootView, id);
      if (address2Tv == null) {
        break missingId;
      }

      id = R.id.addressTv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.deleteAddressIv;
      ImageView deleteAddressIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteAddressIv == null) {
        break missingId;
      }

      id = R.id.updateAddressIv;
      ImageView updateAddressIv = ViewBindings.findChildViewById(rootView, id);
      if (updateAddressIv == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. A root that is not a CardView throws
      // ClassCastException at this cast.
      return new ItemUserAddressBinding((CardView) rootView, address2Tv, addressTv,
          deleteAddressIv, updateAddressIv);
    }
    // Resolves the failing id to its full resource name so the NullPointerException identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
