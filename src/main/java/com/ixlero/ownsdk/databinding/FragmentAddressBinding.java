/*
 * Holds typed, final references to the seven child views of the fragment_address layout, whose
 * root is a ConstraintLayout. The inflate overloads create the tree and pass it to bind. bind
 * resolves each child by id in declaration order and throws NullPointerException with the resource
 * name of the first one not found. A binding is built only when all seven are present.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class FragmentAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addAddressTv;

  @NonNull
  public final ConstraintLayout addressHeader;

  @NonNull
  public final RecyclerView addressRv;

  @NonNull
  public final TextView addressSummaryTv;

  /**
   * This CardView is a child found by id, not the root. Here the root is a ConstraintLayout.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView listIv;

  @NonNull
  public final TextView screenNameTv;

  private FragmentAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addAddressTv, @NonNull ConstraintLayout addressHeader,
      @NonNull RecyclerView addressRv, @NonNull TextView addressSummaryTv,
      @NonNull CardView cardView, @NonNull ImageView listIv, @NonNull TextView screenNameTv) {
    this.rootView = rootView;
    this.addAddressTv = addAddressTv;
    this.addressHeader = addressHeader;
    this.addressRv = addressRv;
    this.addressSummaryTv = addressSummaryTv;
    this.cardView = cardView;
    this.listIv = listIv;
    this.screenNameTv = screenNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root is unattached and has no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. A non-null parent only provides layout params, and the
    // explicit addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order: addAddressTv, addressHeader, addressRv, addressSummaryTv,
      // cardView, list_iv, screenNameTv. If addressRv is the first one absent, the exception names
      // addressRv, and the last four are never searched for.
      id = R.id.addAddressTv;
      TextView addAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (addAddressTv == null) {
        break missingId;
      }

      id = R.id.addressHeader;
      ConstraintLayout addressHeader = ViewBindings.findChildViewById(rootView, id);
      if (addressHeader == null) {
        break missingId;
      }

      id = R.id.addressRv;
      RecyclerView addressRv = ViewBindings.findChildViewById(rootView, id);
      if (addressRv == null) {
        break missingId;
      }

      id = R.id.addressSummaryTv;
      TextView addressSummaryTv = ViewBindings.findChildViewById(rootView, id);
      if (addressSummaryTv == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.list_iv;
      ImageView listIv = ViewBindings.findChildViewById(rootView, id);
      if (listIv == null) {
        break missingId;
      }

      id = R.id.screenNameTv;
      TextView screenNameTv = ViewBindings.findChildViewById(rootView, id);
      if (screenNameTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child was found. A root of any other
      // type throws ClassCastException at this point.
      return new FragmentAddressBinding((ConstraintLayout) rootView, addAddressTv, addressHeader,
          addressRv, addressSummaryTv, cardView, listIv, screenNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
