/*
 * Wraps the item_prod_five layout and exposes only its root ConstraintLayout, since bind checks no
 * child IDs.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixlero.ownsdk.R;

public final class ItemProdFiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemProdFiveBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProdFiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProdFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the layout root, not the parent; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_prod_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProdFiveBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check turns a null root into a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any ConstraintLayout root is accepted, and a root of any other class throws
    // ClassCastException.
    return new ItemProdFiveBinding((ConstraintLayout) rootView);
  }
}
