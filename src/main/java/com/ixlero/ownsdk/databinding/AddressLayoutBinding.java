/*
 * Binds the five required child views of the address_layout layout, under a CardView root, to
 * public final fields so callers use them without their own id lookups. inflate creates the tree
 * and passes its root to bind, which checks each id in turn and either builds the binding through
 * the private constructor or throws naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class AddressLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView addressRecyclerView;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final TextView createAddressBtn;

  @NonNull
  public final ImageView exitAddress;

  @NonNull
  public final TextView textView3;

  private AddressLayoutBinding(@NonNull CardView rootView,
      @NonNull RecyclerView addressRecyclerView, @NonNull TextView addressTitle,
      @NonNull TextView createAddressBtn, @NonNull ImageView exitAddress,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.addressRecyclerView = addressRecyclerView;
    this.addressTitle = addressTitle;
    this.createAddressBtn = createAddressBtn;
    this.exitAddress = exitAddress;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must place getRoot() in a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root rather than parent; parent only
    // supplies LayoutParams, and the attaching that follows needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.address_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.addressRecyclerView;
      RecyclerView addressRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (addressRecyclerView == null) {
        break missingId;
      }

      // The layout id is address_title; the field carries the camel-case form addressTitle.
      id = R.id.address_title;
      TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.createAddressBtn;
      TextView createAddressBtn = ViewBindings.findChildViewById(rootView, id);
      if (createAddressBtn == null) {
        break missingId;
      }

      id = R.id.exitAddress;
      ImageView exitAddress = ViewBindings.findChildViewById(rootView, id);
      if (exitAddress == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Only reached when all five lookups found a view; the CardView cast runs last, so a root of
      // another type throws ClassCastException here.
      return new AddressLayoutBinding((CardView) rootView, addressRecyclerView, addressTitle,
          createAddressBtn, exitAddress, textView3);
    }
    // id still holds the failed lookup's id, e.g. textView3's if only that view is missing, and
    // getResourceName turns it into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
