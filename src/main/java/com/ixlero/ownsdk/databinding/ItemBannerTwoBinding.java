/*
 * Binds the item_banner_two layout: a LinearLayout root that holds another LinearLayout, a
 * RecyclerView and a ScrollingPagerIndicator. The inflate methods create the tree and hand it to
 * bind. bind resolves each child by ID in a fixed order and either returns a binding holding all
 * of them or throws, naming the first one missing.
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

public final class ItemBannerTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This LinearLayout is found beneath the root by ID, so it is a separate view from the one
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout defaultRootView;

  @NonNull
  public final RecyclerView imgSlider;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  private ItemBannerTwoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout defaultRootView, @NonNull RecyclerView imgSlider,
      @NonNull ScrollingPagerIndicator indicator) {
    this.rootView = rootView;
    this.defaultRootView = defaultRootView;
    this.imgSlider = imgSlider;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off here so that addView below does it. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_banner_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerTwoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left at that view's ID. For example, if
    // img_slider is absent, indicator is never searched and the exception names img_slider.
    missingId: {
      id = R.id.defaultRootView;
      LinearLayout defaultRootView = ViewBindings.findChildViewById(rootView, id);
      if (defaultRootView == null) {
        break missingId;
      }

      id = R.id.img_slider;
      RecyclerView imgSlider = ViewBindings.findChildViewById(rootView, id);
      if (imgSlider == null) {
        break missingId;
      }

      id = R.id.indicator;
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      return new ItemBannerTwoBinding((LinearLayout) rootView, defaultRootView, imgSlider,
          indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
