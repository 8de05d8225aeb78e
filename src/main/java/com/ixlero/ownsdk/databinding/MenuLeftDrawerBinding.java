/*
 * Wraps the menu_left_drawer view tree, a LinearLayout with header, two navigation lists, a scroll
 * view, slide frames and user labels, in typed fields. The inflate overloads inflate the layout
 * detached, optionally add it to a parent, and pass the root to bind. bind resolves fifteen
 * children by ID in a fixed order and takes slideRoot from the root itself. Any absent child stops
 * binding with a NullPointerException naming that child's resource.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class MenuLeftDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View backHeaderColorView;

  @NonNull
  public final View backNavListColorView;

  @NonNull
  public final ImageView closeMenuIv;

  @NonNull
  public final ConstraintLayout defaultNavigationView;

  @NonNull
  public final ConstraintLayout defaultParentView;

  @NonNull
  public final ConstraintLayout drawerTopHeader;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView loginViewLabel;

  /**
   * Bound from the resource ID nav_list, not navList.
   */
  @NonNull
  public final RecyclerView navList;

  @NonNull
  public final NestedScrollView navigationScrollView;

  @NonNull
  public final ImageView sideTowImageView;

  @NonNull
  public final RecyclerView sideTowNavList;

  @NonNull
  public final FrameLayout slideLikeFrame;

  /**
   * Not looked up by ID: it is the root view cast to LinearLayout, so it is identical to
   * getRoot().
   */
  @NonNull
  public final LinearLayout slideRoot;

  @NonNull
  public final FrameLayout slideUnderFrame;

  @NonNull
  public final TextView userNameViewLabel;

  private MenuLeftDrawerBinding(@NonNull LinearLayout rootView,
      @NonNull View backHeaderColorView, @NonNull View backNavListColorView,
      @NonNull ImageView closeMenuIv, @NonNull ConstraintLayout defaultNavigationView,
      @NonNull ConstraintLayout defaultParentView, @NonNull ConstraintLayout drawerTopHeader,
      @NonNull ImageView imageView, @NonNull TextView loginViewLabel, @NonNull RecyclerView navList,
      @NonNull NestedScrollView navigationScrollView, @NonNull ImageView sideTowImageView,
      @NonNull RecyclerView sideTowNavList, @NonNull FrameLayout slideLikeFrame,
      @NonNull LinearLayout slideRoot, @NonNull FrameLayout slideUnderFrame,
      @NonNull TextView userNameViewLabel) {
    this.rootView = rootView;
    this.backHeaderColorView = backHeaderColorView;
    this.backNavListColorView = backNavListColorView;
    this.closeMenuIv = closeMenuIv;
    this.defaultNavigationView = defaultNavigationView;
    this.defaultParentView = defaultParentView;
    this.drawerTopHeader = drawerTopHeader;
    this.imageView = imageView;
    this.loginViewLabel = loginViewLabel;
    this.navList = navList;
    this.navigationScrollView = navigationScrollView;
    this.sideTowImageView = sideTowImageView;
    this.sideTowNavList = sideTowNavList;
    this.slideLikeFrame = slideLikeFrame;
    this.slideRoot = slideRoot;
    this.slideUnderFrame = slideUnderFrame;
    this.userNameViewLabel = userNameViewLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuLeftDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuLeftDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false resolves layout params while keeping the returned
    // view the drawer root. Adding it afterwards needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.menu_left_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuLeftDrawerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Each step stores the ID in id before searching, so the catch-all after the block can
      // report whichever lookup failed.
      id = R.id.backHeaderColorView;
      View backHeaderColorView = ViewBindings.findChildViewById(rootView, id);
      if (backHeaderColorView == null) {
        break missingId;
      }

      id = R.id.backNavListColorView;
      View backNavListColorView = ViewBindings.findChildViewById(rootView, id);
      if (backNavListColorView == null) {
        break missingId;
      }

      id = R.id.closeMenuIv;
      ImageView closeMenuIv = ViewBindings.findChildViewById(rootView, id);
      if (closeMenuIv == null) {
        break missingId;
      }

      id = R.id.defaultNavigationView;
      ConstraintLayout defaultNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (defaultNavigationView == null) {
        break missingId;
      }

      id = R.id.defaultParentView;
      ConstraintLayout defaultParentView = ViewBindings.findChildViewById(rootView, id);
      if (defaultParentView == null) {
        break missingId;
      }

      id = R.id.drawerTopHeader;
      ConstraintLayout drawerTopHeader = ViewBindings.findChildViewById(rootView, id);
      if (drawerTopHeader == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loginViewLabel;
      TextView loginViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (loginViewLabel == null) {
        break missingId;
      }

      id = R.id.nav_list;
      RecyclerView navList = ViewBindings.findChildViewById(rootView, id);
      if (navList == null) {
        break missingId;
      }

      id = R.id.navigationScrollView;
      // Returns null, not an exception, when no descendant has this ID. The null check below is
      // what turns absence into the reported failure.
      NestedScrollView navigationScrollView = ViewBindings.findChildViewById(rootView, id);
      if (navigationScrollView == null) {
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

      id = R.id.slideLikeFrame;
      FrameLayout slideLikeFrame = ViewBindings.findChildViewById(rootView, id);
      if (slideLikeFrame == null) {
        break missingId;
      }

      // This cast sits between two lookups. A root that is not a LinearLayout throws
      // ClassCastException only if every preceding child was found, and before slideUnderFrame is
      // checked.
      LinearLayout slideRoot = (LinearLayout) rootView;

      id = R.id.slideUnderFrame;
      FrameLayout slideUnderFrame = ViewBindings.findChildViewById(rootView, id);
      if (slideUnderFrame == null) {
        break missingId;
      }

      id = R.id.userNameViewLabel;
      TextView userNameViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (userNameViewLabel == null) {
        break missingId;
      }

      // Reached only when all fifteen ID lookups succeed. The root is passed twice, as rootView
      // and as slideRoot.
      return new MenuLeftDrawerBinding((LinearLayout) rootView, backHeaderColorView,
          backNavListColorView, closeMenuIv, defaultNavigationView, defaultParentView, drawerTopHeader,
          imageView, loginViewLabel, navList, navigationScrollView, sideTowImageView, sideTowNavList,
          slideLikeFrame, slideRoot, slideUnderFrame, userNameViewLabel);
    }
    // The message names the first missing child in lookup order; for instance, a drawer lacking
    // both closeMenuIv and nav_list reports only closeMenuIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
