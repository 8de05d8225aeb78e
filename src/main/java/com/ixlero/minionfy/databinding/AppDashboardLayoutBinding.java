/*
 * Holds typed references to the views of app_dashboard_layout, whose root is a RelativeLayout.
 * ActivityDashboardBinding.bind builds one from its included view, and inflate can also create one
 * on its own. bind resolves each of the eleven child views by id and throws a NullPointerException
 * naming the first one that is missing.
 */
package com.ixlero.minionfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.minionfy.R;
import com.ixlero.ownsdk.views_customs.CustomViewPager;

/**
 * Built only through bind, so every public field is non-null on an instance.
 */
public final class AppDashboardLayoutBinding implements ViewBinding {
  /**
   * No public field names the root, so getRoot is the only way to reach it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cartDashQuantity;

  @NonNull
  public final View divider3;

  @NonNull
  public final View slidingNavCloseView;

  @NonNull
  public final ConstraintLayout tabCard;

  @NonNull
  public final ImageView tabSelectIV;

  @NonNull
  public final RecyclerView tabsRecyclerView;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final ImageView tickIV;

  @NonNull
  public final ConstraintLayout view2;

  @NonNull
  public final ConstraintLayout viewMove;

  /**
   * Typed as CustomViewPager, so the layout element with this id must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomViewPager viewPager;

  private AppDashboardLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cartDashQuantity, @NonNull View divider3, @NonNull View slidingNavCloseView,
      @NonNull ConstraintLayout tabCard, @NonNull ImageView tabSelectIV,
      @NonNull RecyclerView tabsRecyclerView, @NonNull TextView textLabel,
      @NonNull ImageView tickIV, @NonNull ConstraintLayout view2, @NonNull ConstraintLayout viewMove,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.cartDashQuantity = cartDashQuantity;
    this.divider3 = divider3;
    this.slidingNavCloseView = slidingNavCloseView;
    this.tabCard = tabCard;
    this.tabSelectIV = tabSelectIV;
    this.tabsRecyclerView = tabsRecyclerView;
    this.textLabel = textLabel;
    this.tickIV = tickIV;
    this.view2 = view2;
    this.viewMove = viewMove;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppDashboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root to parent only when asked. If attachToParent is true and
   * parent is null, addView throws NullPointerException.
   */
  @NonNull
  public static AppDashboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_dashboard_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When ActivityDashboardBinding calls this, rootView is the included view, and a missing id here
   * surfaces as this method's exception while the outer bind is running. Lookups search only below
   * rootView.
   */
  @NonNull
  public static AppDashboardLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cartDashQuantity;
      TextView cartDashQuantity = ViewBindings.findChildViewById(rootView, id);
      if (cartDashQuantity == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.slidingNavCloseView;
      View slidingNavCloseView = ViewBindings.findChildViewById(rootView, id);
      if (slidingNavCloseView == null) {
        break missingId;
      }

      id = R.id.tabCard;
      ConstraintLayout tabCard = ViewBindings.findChildViewById(rootView, id);
      if (tabCard == null) {
        break missingId;
      }

      id = R.id.tabSelectIV;
      ImageView tabSelectIV = ViewBindings.findChildViewById(rootView, id);
      if (tabSelectIV == null) {
        break missingId;
      }

      id = R.id.tabsRecyclerView;
      RecyclerView tabsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tabsRecyclerView == null) {
        break missingId;
      }

      id = R.id.textLabel;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.tickIV;
      ImageView tickIV = ViewBindings.findChildViewById(rootView, id);
      if (tickIV == null) {
        break missingId;
      }

      id = R.id.view2;
      ConstraintLayout view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.viewMove;
      ConstraintLayout viewMove = ViewBindings.findChildViewById(rootView, id);
      if (viewMove == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every lookup has succeeded, so a wrong
      // root type fails with ClassCastException rather than with the missing-view message.
      return new AppDashboardLayoutBinding((RelativeLayout) rootView, cartDashQuantity, divider3,
          slidingNavCloseView, tabCard, tabSelectIV, tabsRecyclerView, textLabel, tickIV, view2,
          viewMove, viewPager);
    }
    // id still holds the failed lookup: if tickIV alone is absent, the message names tickIV's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
