/*
 * Holds typed references to the views of the activity_dashboard layout, whose root is a CardView.
 * inflate creates the layout and passes its root to bind. bind looks up each required child by id
 * and either builds the binding or throws a NullPointerException that names the first id it could
 * not find. The included dashboard section is resolved by AppDashboardLayoutBinding, so its views
 * are reached through includeLayout.
 */
package com.ixlero.minionfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.ixlero.minionfy.R;

/**
 * Instances come only from bind, because the constructor is private, and bind checks each view
 * before constructing, so every field is non-null on an instance.
 */
public final class ActivityDashboardBinding implements ViewBinding {
  /**
   * The same object as slideRoot; getRoot returns it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View backColorView;

  @NonNull
  public final ImageView closeMenuIv;

  @NonNull
  public final FrameLayout dashboardframe;

  @NonNull
  public final ConstraintLayout defaultNavigationView;

  @NonNull
  public final ConstraintLayout drawerTopHeader;

  @NonNull
  public final DrawerLayout drawerView;

  @NonNull
  public final ImageView imageView;

  /**
   * Binding for the included section; its own bind has already checked every view inside it.
   */
  @NonNull
  public final AppDashboardLayoutBinding includeLayout;

  @NonNull
  public final TextView loginLabel;

  @NonNull
  public final RecyclerView navList;

  @NonNull
  public final NestedScrollView navigationScrollView;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final ImageView sideTowImageView;

  @NonNull
  public final RecyclerView sideTowNavList;

  /**
   * Not looked up: it is the root view itself, cast to CardView.
   */
  @NonNull
  public final CardView slideRoot;

  @NonNull
  public final FrameLayout treeLikeFrame;

  @NonNull
  public final FrameLayout treeUnderFrame;

  @NonNull
  public final TextView userNameLabel;

  private ActivityDashboardBinding(@NonNull CardView rootView, @NonNull View backColorView,
      @NonNull ImageView closeMenuIv, @NonNull FrameLayout dashboardframe,
      @NonNull ConstraintLayout defaultNavigationView, @NonNull ConstraintLayout drawerTopHeader,
      @NonNull DrawerLayout drawerView, @NonNull ImageView imageView,
      @NonNull AppDashboardLayoutBinding includeLayout, @NonNull TextView loginLabel,
      @NonNull RecyclerView navList, @NonNull NestedScrollView navigationScrollView,
      @NonNull NavigationView navigationView, @NonNull ImageView sideTowImageView,
      @NonNull RecyclerView sideTowNavList, @NonNull CardView slideRoot,
      @NonNull FrameLayout treeLikeFrame, @NonNull FrameLayout treeUnderFrame,
      @NonNull TextView userNameLabel) {
    this.rootView = rootView;
    this.backColorView = backColorView;
    this.closeMenuIv = closeMenuIv;
    this.dashboardframe = dashboardframe;
    this.defaultNavigationView = defaultNavigationView;
    this.drawerTopHeader = drawerTopHeader;
    this.drawerView = drawerView;
    this.imageView = imageView;
    this.includeLayout = includeLayout;
    this.loginLabel = loginLabel;
    this.navList = navList;
    this.navigationScrollView = navigationScrollView;
    this.navigationView = navigationView;
    this.sideTowImageView = sideTowImageView;
    this.sideTowNavList = sideTowNavList;
    this.slideRoot = slideRoot;
    this.treeLikeFrame = treeLikeFrame;
    this.treeUnderFrame = treeUnderFrame;
    this.userNameLabel = userNameLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so bind sees the bare root, then adds the root to parent only when
   * asked. If attachToParent is true and parent is null, addView throws NullPointerException.
   */
  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in a fixed order and the method stops at the first missing one. If both
   * loginLabel and userNameLabel are absent, the exception names only loginLabel's resource.
   */
  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.backColorView;
      View backColorView = ViewBindings.findChildViewById(rootView, id);
      if (backColorView == null) {
        break missingId;
      }

      id = R.id.closeMenuIv;
      ImageView closeMenuIv = ViewBindings.findChildViewById(rootView, id);
      if (closeMenuIv == null) {
        break missingId;
      }

      id = R.id.dashboardframe;
      FrameLayout dashboardframe = ViewBindings.findChildViewById(rootView, id);
      if (dashboardframe == null) {
        break missingId;
      }

      id = R.id.defaultNavigationView;
      ConstraintLayout defaultNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (defaultNavigationView == null) {
        break missingId;
      }

      id = R.id.drawerTopHeader;
      ConstraintLayout drawerTopHeader = ViewBindings.findChildViewById(rootView, id);
      if (drawerTopHeader == null) {
        break missingId;
      }

      id = R.id.drawerView;
      DrawerLayout drawerView = ViewBindings.findChildViewById(rootView, id);
      if (drawerView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Looked up as a plain View and then bound by AppDashboardLayoutBinding.bind. A view missing
      // inside it makes that call throw with the inner layout's id, not through the label below.
      id = R.id.includeLayout;
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      AppDashboardLayoutBinding binding_includeLayout = AppDashboardLayoutBinding.bind(includeLayout);

      id = R.id.loginLabel;
      TextView loginLabel = ViewBindings.findChildViewById(rootView, id);
      if (loginLabel == null) {
        break missingId;
      }

      id = R.id.nav_list;
      RecyclerView navList = ViewBindings.findChildViewById(rootView, id);
      if (navList == null) {
        break missingId;
      }

      id = R.id.navigationScrollView;
      NestedScrollView navigationScrollView = ViewBindings.findChildViewById(rootView, id);
      if (navigationScrollView == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.sideTowImageView;
      ImageView sideTowImageView = ViewBindings.findChildViewById(rootView, id);
      if (sideTowImageView == null) {
        break missingId;
      }

      id = R.id.sideTowNavList;
      RecyclerView sideTowNavList = ViewBindings.findChildViewById(rootView, id);
      if (sideTowNavList == null) {
        break missingId;
      }

      // The lookups search only below the root, so the root's own view is taken by a cast instead.
      // A root of another type throws ClassCastException here, after the earlier lookups.
      CardView slideRoot = (CardView) rootView;

      id = R.id.treeLikeFrame;
      FrameLayout treeLikeFrame = ViewBindings.findChildViewById(rootView, id);
      if (treeLikeFrame == null) {
        break missingId;
      }

      id = R.id.treeUnderFrame;
      FrameLayout treeUnderFrame = ViewBindings.findChildViewById(rootView, id);
      if (treeUnderFrame == null) {
        break missingId;
      }

      id = R.id.userNameLabel;
      TextView userNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (userNameLabel == null) {
        break missingId;
      }

      return new ActivityDashboardBinding((CardView) rootView, backColorView, closeMenuIv,
          dashboardframe, defaultNavigationView, drawerTopHeader, drawerView, imageView,
          binding_includeLayout, loginLabel, navList, navigationScrollView, navigationView,
          sideTowImageView, sideTowNavList, slideRoot, treeLikeFrame, treeUnderFrame, userNameLabel);
    }
    // Reached only through a break, when id still holds the lookup that failed. getResourceName
    // turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
