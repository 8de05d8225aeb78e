/*
 * Binds the item_text_box layout: a text view and an image view under a ConstraintLayout root.
 * inflate builds the tree and bind finds both children. bind then either returns a binding with
 * both set or throws naming the absent id.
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

public final class ItemTextBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView priceNameTv;

  @NonNull
  public final ImageView selectedView;

  /**
   * Private constructor; bind is the only place that calls it, after both lookups succeeded.
   */
  private ItemTextBoxBinding(@NonNull ConstraintLayout rootView, @NonNull TextView priceNameTv,
      @NonNull ImageView selectedView) {
    this.rootView = rootView;
    this.priceNameTv = priceNameTv;
    this.selectedView = selectedView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but without attaching; attachToParent then decides,
    // and needs a non-null parent when true.
    View root = inflater.inflate(R.layout.item_text_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextBoxBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // priceNameTv is checked first, so if both children are missing the error names priceNameTv.
    missingId: {
      id = R.id.priceNameTv;
      TextView priceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (priceNameTv == null) {
        break missingId;
      }

      // The layout id is selected_view while the field is selectedView, so a failure here is
      // reported under selected_view.
      id = R.id.selected_view;
      ImageView selectedView = ViewBindings.findChildViewById(rootView, id);
      if (selectedView == null) {
        break missingId;
      }

      // The root is cast last, so the missing-view error takes precedence over a wrong root type.
      return new ItemTextBoxBinding((ConstraintLayout) rootView, priceNameTv, selectedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
