/*
 * Binds the item_before_after_slider layout, whose ConstraintLayout root contains two ImageViews,
 * a SeekBar, a plain divider View, and FrameLayout and RelativeLayout containers. inflate creates
 * the view tree and delegates to bind. bind resolves all eight children by ID, one after another,
 * before building the binding. Callers then reach the widgets through the public final fields and
 * the root through getRoot.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemBeforeAfterSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout afterRelativeView;

  /**
   * Typed as a plain View, so any widget class with this ID in the layout satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout frameView;

  @NonNull
  public final ImageView imageViewAfter;

  @NonNull
  public final ImageView imageViewBefore;

  @NonNull
  public final RelativeLayout relativeBorder;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final FrameLayout targetBorder;

  /**
   * Private, so instances come only from bind after every reference has been checked non-null.
   */
  private ItemBeforeAfterSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout afterRelativeView, @NonNull View divider,
      @NonNull FrameLayout frameView, @NonNull ImageView imageViewAfter,
      @NonNull ImageView imageViewBefore, @NonNull RelativeLayout relativeBorder,
      @NonNull SeekBar seekBar, @NonNull FrameLayout targetBorder) {
    this.rootView = rootView;
    this.afterRelativeView = afterRelativeView;
    this.divider = divider;
    this.frameView = frameView;
    this.imageViewAfter = imageViewAfter;
    this.imageViewBefore = imageViewBefore;
    this.relativeBorder = relativeBorder;
    this.seekBar = seekBar;
    this.targetBorder = targetBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeforeAfterSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, so the
    // root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeforeAfterSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_before_after_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeforeAfterSliderBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in declaration order. The first null breaks out with id still holding
    // that ID, so a layout missing both seekBar and targetBorder reports seekBar.
    missingId: {
      id = R.id.afterRelativeView;
      RelativeLayout afterRelativeView = ViewBindings.findChildViewById(rootView, id);
      if (afterRelativeView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.frameView;
      FrameLayout frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.imageViewAfter;
      ImageView imageViewAfter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAfter == null) {
        break missingId;
      }

      id = R.id.imageViewBefore;
      ImageView imageViewBefore = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBefore == null) {
        break missingId;
      }

      id = R.id.relativeBorder;
      RelativeLayout relativeBorder = ViewBindings.findChildViewById(rootView, id);
      if (relativeBorder == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.targetBorder;
      FrameLayout targetBorder = ViewBindings.findChildViewById(rootView, id);
      if (targetBorder == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. A root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new ItemBeforeAfterSliderBinding((ConstraintLayout) rootView, afterRelativeView,
          divider, frameView, imageViewAfter, imageViewBefore, relativeBorder, seekBar,
          targetBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
