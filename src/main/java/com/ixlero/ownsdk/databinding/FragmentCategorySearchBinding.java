/*
 * Binds the fragment_category_search layout: a ConstraintLayout root with twelve required
 * children, among them a DrawerLayout, a NavigationView and an included block. inflate builds the
 * tree, and bind then resolves every child by id in a fixed order. bind stops at the first child
 * that is absent and throws with that child's resource name. The included block is wrapped in its
 * own AppSearchMainBinding, so searchLayout exposes a nested binding rather than a plain View. All
 * fields are final and set once by the private constructor.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.ixlero.ownsdk.R;

public final class FragmentCategorySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider10;

  @NonNull
  public final DrawerLayout drawerCategory;

  @NonNull
  public final RecyclerView filterRv;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TextView resetBtn;

  @NonNull
  public final TextView searchBtn;

  /**
   * This is a nested binding made from the view found under R.id.searchLayout in bind. Reach that
   * layout's children through this object, not by searching the root.
   */
  @NonNull
  public final AppSearchMainBinding searchLayout;

  @NonNull
  public final TextView titleDealTV;

  @NonNull
  public final ConstraintLayout toolbarCl;

  @NonNull
  public final View view;

  private FragmentCategorySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider10, @NonNull DrawerLayout drawerCategory,
      @NonNull RecyclerView filterRv, @NonNull FrameLayout frame, @NonNull Guideline guideline4,
      @NonNull NavigationView navView, @NonNull TextView resetBtn, @NonNull TextView searchBtn,
      @NonNull AppSearchMainBinding searchLayout, @NonNull TextView titleDealTV,
      @NonNull ConstraintLayout toolbarCl, @NonNull View view) {
    this.rootView = rootView;
    this.divider10 = divider10;
    this.drawerCategory = drawerCategory;
    this.filterRv = filterRv;
    this.frame = frame;
    this.guideline4 = guideline4;
    this.navView = navView;
    this.resetBtn = resetBtn;
    this.searchBtn = searchBtn;
    this.searchLayout = searchLayout;
    this.titleDealTV = titleDealTV;
    this.toolbarCl = toolbarCl;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategorySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so no parent-derived LayoutParams are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategorySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it supply LayoutParams without adding the view. The
    // attaching is done by addView, which requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_category_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategorySearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the id that was not found.
    int id;
    missingId: {
      id = R.id.divider10;
      View divider10 = ViewBindings.findChildViewById(rootView, id);
      if (divider10 == null) {
        break missingId;
      }

      id = R.id.drawerCategory;
      DrawerLayout drawerCategory = ViewBindings.findChildViewById(rootView, id);
      if (drawerCategory == null) {
        break missingId;
      }

      id = R.id.filterRv;
      RecyclerView filterRv = ViewBindings.findChildViewById(rootView, id);
      if (filterRv == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      // The resource id is nav_view while the field is navView. The lookup depends on the id name
      // in the layout, so renaming the id there changes this constant.
      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.resetBtn;
      TextView resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      TextView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      // The wrap happens right after the null check and before the later lookups. Any exception
      // thrown by AppSearchMainBinding.bind propagates out of this method and does not reach the
      // missing-id message below.
      AppSearchMainBinding binding_searchLayout = AppSearchMainBinding.bind(searchLayout);

      // The id is named title_DealTV and the field is titleDealTV.
      id = R.id.title_DealTV;
      TextView titleDealTV = ViewBindings.findChildViewById(rootView, id);
      if (titleDealTV == null) {
        break missingId;
      }

      id = R.id.toolbarCl;
      ConstraintLayout toolbarCl = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCl == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // binding_searchLayout is passed here, not the raw view. Several arguments share a type:
      // three TextViews (resetBtn, searchBtn, titleDealTV) and two plain Views (divider10, view).
      // Swapping two of them would still compile, so keep this order matching the constructor.
      return new FragmentCategorySearchBinding((ConstraintLayout) rootView, divider10, drawerCategory,
          filterRv, frame, guideline4, navView, resetBtn, searchBtn, binding_searchLayout,
          titleDealTV, toolbarCl, view);
    }
    // Example: if every view up to searchBtn exists but searchLayout is missing, id holds
    // R.id.searchLayout, AppSearchMainBinding.bind is never called, and the message names
    // searchLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
