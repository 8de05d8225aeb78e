/*
 * Binds the items display layout, a ConstraintLayout root with one ImageView and one TextView.
 * Both inflate overloads hand the inflated view to bind. bind finds each child by id in a fixed
 * order, then either builds the binding or throws naming the first id it could not find.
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

public final class ItemsDisplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dropCityIconIv;

  @NonNull
  public final TextView text1;

  private ItemsDisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dropCityIconIv, @NonNull TextView text1) {
    this.rootView = rootView;
    this.dropCityIconIv = dropCityIconIv;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below rather than in the inflater, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.items_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsDisplayBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.dropCityIconIv;
      // The library call returns its result unchecked, so if a view of another type carries this
      // id, the assignment throws ClassCastException.
      ImageView dropCityIconIv = ViewBindings.findChildViewById(rootView, id);
      if (dropCityIconIv == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root of the wrong type raises
      // ClassCastException rather than the missing-view error.
      return new ItemsDisplayBinding((ConstraintLayout) rootView, dropCityIconIv, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
