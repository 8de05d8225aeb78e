/*
 * Binds the item_box layout: a ConstraintLayout root holding three TextViews, an ImageView and a
 * RangeSeekBar from the SDK's external_dependencies package. Both inflate overloads go through
 * bind. bind looks up the five children by ID in a fixed order and returns a binding only when
 * every one is found; otherwise it throws with the first missing ID.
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
import com.ixlero.ownsdk.external_dependencies.RangeSeekbar.RangeSeekBar;

public final class ItemBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView leftTextValue;

  @NonNull
  public final TextView priceNameTv;

  /**
   * Typed as the SDK's own RangeSeekBar class, so the view with this ID must be that class or a
   * subclass. A view of another class under this ID makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final RangeSeekBar rangeSeekBar;

  @NonNull
  public final TextView rightTextValue;

  @NonNull
  public final ImageView selectedView;

  private ItemBoxBinding(@NonNull ConstraintLayout rootView, @NonNull TextView leftTextValue,
      @NonNull TextView priceNameTv, @NonNull RangeSeekBar rangeSeekBar,
      @NonNull TextView rightTextValue, @NonNull ImageView selectedView) {
    this.rootView = rootView;
    this.leftTextValue = leftTextValue;
    this.priceNameTv = priceNameTv;
    this.rangeSeekBar = rangeSeekBar;
    this.rightTextValue = rightTextValue;
    this.selectedView = selectedView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root pick up layout params from it. The
    // attach, if requested, is done by addView next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoxBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the ID before searching, so after a break the throw below reports exactly
    // the view that was not found. For example, it reports selected_view if only the ImageView is
    // missing.
    missingId: {
      id = R.id.leftTextValue;
      TextView leftTextValue = ViewBindings.findChildViewById(rootView, id);
      if (leftTextValue == null) {
        break missingId;
      }

      id = R.id.priceNameTv;
      TextView priceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (priceNameTv == null) {
        break missingId;
      }

      id = R.id.rangeSeekBar;
      RangeSeekBar rangeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (rangeSeekBar == null) {
        break missingId;
      }

      id = R.id.rightTextValue;
      TextView rightTextValue = ViewBindings.findChildViewById(rootView, id);
      if (rightTextValue == null) {
        break missingId;
      }

      id = R.id.selected_view;
      ImageView selectedView = ViewBindings.findChildViewById(rootView, id);
      if (selectedView == null) {
        break missingId;
      }

      return new ItemBoxBinding((ConstraintLayout) rootView, leftTextValue, priceNameTv,
          rangeSeekBar, rightTextValue, selectedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
