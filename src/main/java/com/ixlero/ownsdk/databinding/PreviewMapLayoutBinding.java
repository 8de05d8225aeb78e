/*
 * Wraps the preview_map_layout view tree, whose root is a ConstraintLayout; no child views are
 * bound. The inflate overloads inflate it detached, optionally add it to a parent, and pass the
 * root to bind, which only checks it and casts it.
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

public final class PreviewMapLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PreviewMapLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewMapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewMapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preview_map_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewMapLayoutBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only failure path besides the cast below. A
    // null root throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any view other than a ConstraintLayout.
    return new PreviewMapLayoutBinding((ConstraintLayout) rootView);
  }
}
