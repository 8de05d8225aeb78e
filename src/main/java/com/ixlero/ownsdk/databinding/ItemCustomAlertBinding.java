/*
 * Gives typed access to the item_custom_alert layout, a LinearLayout root holding an image slider
 * RecyclerView, an inner LinearLayout and a ScrollingPagerIndicator. Both inflate overloads pass
 * the inflated root to bind, which looks up the three children in turn and then calls the private
 * constructor. Every returned binding therefore has all three views present.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class ItemCustomAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dashboardImgSlider;

  /**
   * This is a descendant found by ID, not the root itself, so it and getRoot() are separate
   * LinearLayout objects.
   */
  @NonNull
  public final LinearLayout defaultRootView;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  /**
   * Only bind builds a binding, after all three lookups succeed.
   */
  private ItemCustomAlertBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dashboardImgSlider, @NonNull LinearLayout defaultRootView,
      @NonNull ScrollingPagerIndicator indicator) {
    this.rootView = rootView;
    this.dashboardImgSlider = dashboardImgSlider;
    this.defaultRootView = defaultRootView;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by an explicit addView, so bind always gets the layout root; a
    // true flag with a null parent cannot be attached.
    View root = inflater.inflate(R.layout.item_custom_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomAlertBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // Checked in the order dashboard_img_slider, defaultRootView, indicator; the first of these
    // that is absent is the one reported.
    missingId: {
      id = R.id.dashboard_img_slider;
      RecyclerView dashboardImgSlider = ViewBindings.findChildViewById(rootView, id);
      if (dashboardImgSlider == null) {
        break missingId;
      }

      id = R.id.defaultRootView;
      LinearLayout defaultRootView = ViewBindings.findChildViewById(rootView, id);
      if (defaultRootView == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The result type is taken from this variable, so a view with this ID but another class
      // fails with ClassCastException, not the missing-view exception.
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemCustomAlertBinding((LinearLayout) rootView, dashboardImgSlider,
          defaultRootView, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
