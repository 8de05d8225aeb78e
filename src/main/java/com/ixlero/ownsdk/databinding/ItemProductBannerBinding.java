/*
 * Wraps the item_product_banner layout: a ConstraintLayout root with an ImageView, a nested
 * ConstraintLayout, a LinearLayout and two TextViews. bind finds those five children by id and
 * throws on the first one missing, naming its id. It exposes the root twice, through getRoot and
 * through the public field defaultParentRoot. inflate either leaves the root detached or adds it
 * to the given parent, then binds it.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemProductBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dashboardImg;

  @NonNull
  public final ConstraintLayout defaultParentRoot;

  @NonNull
  public final ConstraintLayout defaultRootView;

  @NonNull
  public final LinearLayout layoutPositionLL;

  @NonNull
  public final TextView sliderText1;

  @NonNull
  public final TextView sliderText2;

  private ItemProductBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dashboardImg, @NonNull ConstraintLayout defaultParentRoot,
      @NonNull ConstraintLayout defaultRootView, @NonNull LinearLayout layoutPositionLL,
      @NonNull TextView sliderText1, @NonNull TextView sliderText2) {
    this.rootView = rootView;
    this.dashboardImg = dashboardImg;
    this.defaultParentRoot = defaultParentRoot;
    this.defaultRootView = defaultRootView;
    this.layoutPositionLL = layoutPositionLL;
    this.sliderText1 = sliderText1;
    this.sliderText2 = sliderText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the inflated root rather than the parent, so bind
    // gets the layout's own top view.
    View root = inflater.inflate(R.layout.item_product_banner, parent, false);
    // Passing true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // Worked case: with dashboard_img absent, the block breaks right after this lookup with id
      // still R.id.dashboard_img, so none of the later views are searched.
      id = R.id.dashboard_img;
      ImageView dashboardImg = ViewBindings.findChildViewById(rootView, id);
      if (dashboardImg == null) {
        break missingId;
      }

      // Taken from the root by cast, since findChildViewById searches the root's children rather
      // than the root itself; id is not updated because this step has no missing case.
      ConstraintLayout defaultParentRoot = (ConstraintLayout) rootView;

      id = R.id.defaultRootView;
      ConstraintLayout defaultRootView = ViewBindings.findChildViewById(rootView, id);
      if (defaultRootView == null) {
        break missingId;
      }

      id = R.id.layoutPositionLL;
      LinearLayout layoutPositionLL = ViewBindings.findChildViewById(rootView, id);
      if (layoutPositionLL == null) {
        break missingId;
      }

      id = R.id.sliderText1;
      TextView sliderText1 = ViewBindings.findChildViewById(rootView, id);
      if (sliderText1 == null) {
        break missingId;
      }

      id = R.id.sliderText2;
      TextView sliderText2 = ViewBindings.findChildViewById(rootView, id);
      if (sliderText2 == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root, and the same root fills both rootView and
      // defaultParentRoot.
      return new ItemProductBannerBinding((ConstraintLayout) rootView, dashboardImg,
          defaultParentRoot, defaultRootView, layoutPositionLL, sliderText1, sliderText2);
    }
    // Gives the full resource name, such as one ending in id/sliderText2 when only that view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
