/*
 * Binds the item_new_slider layout, which needs a single ImageView, productImageIv, under a
 * ConstraintLayout root. inflate and bind together either give a binding holding both views or
 * throw, naming the missing id.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemNewSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView productImageIv;

  private ItemNewSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView productImageIv) {
    this.rootView = rootView;
    this.productImageIv = productImageIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only affects layout parameters. Attaching is a
    // separate step below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_new_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewSliderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // With only one lookup, id can only be R.id.productImageIv when control falls out of this
    // block, so any failure names that view.
    missingId: {
      id = R.id.productImageIv;
      ImageView productImageIv = ViewBindings.findChildViewById(rootView, id);
      if (productImageIv == null) {
        break missingId;
      }

      return new ItemNewSliderBinding((ConstraintLayout) rootView, productImageIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
