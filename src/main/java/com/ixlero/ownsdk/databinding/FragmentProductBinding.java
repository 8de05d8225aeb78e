/*
 * Binds the product screen's layout to typed fields; its root is a ConstraintLayout holding a
 * drawer, a navigation view, a filter list, buttons and an included filter layout. inflate builds
 * the tree from fragment_product and passes it to bind. bind finds each child in turn and builds
 * the binding only when all are present; otherwise it throws, naming the first missing id. Unlike
 * the other children, the included layout is exposed as its own nested binding rather than as a
 * raw view.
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

public final class FragmentProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider10;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RecyclerView filterRv;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Guideline guideline4;

  /**
   * Holds a binding object, not a View: bind wraps the included subtree with
   * AppFilterMainBinding.bind, so the included children are reached through this field.
   */
  @NonNull
  public final AppFilterMainBinding includeLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final TextView resetBtn;

  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final TextView titleDealTV;

  @NonNull
  public final ConstraintLayout toolbarCl;

  @NonNull
  public final View view;

  /**
   * Private, so only bind constructs it, and the argument order in bind's return must match this
   * parameter list.
   */
  private FragmentProductBinding(@NonNull ConstraintLayout rootView, @NonNull View divider10,
      @NonNull DrawerLayout drawerLayout, @NonNull RecyclerView filterRv,
      @NonNull FrameLayout frameLayout, @NonNull Guideline guideline4,
      @NonNull AppFilterMainBinding includeLayout, @NonNull NavigationView navigationView,
      @NonNull TextView resetBtn, @NonNull TextView searchBtn, @NonNull TextView titleDealTV,
      @NonNull ConstraintLayout toolbarCl, @NonNull View view) {
    this.rootView = rootView;
    this.divider10 = divider10;
    this.drawerLayout = drawerLayout;
    this.filterRv = filterRv;
    this.frameLayout = frameLayout;
    this.guideline4 = guideline4;
    this.includeLayout = includeLayout;
    this.navigationView = navigationView;
    this.resetBtn = resetBtn;
    this.searchBtn = searchBtn;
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
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true; the explicit addView keeps the
    // returned root as the inflated layout rather than the parent, and requires a non-null parent
    // in that case.
    View root = inflater.inflate(R.layout.fragment_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves its id in "id".
    int id;
    missingId: {
      id = R.id.divider10;
      View divider10 = ViewBindings.findChildViewById(rootView, id);
      if (divider10 == null) {
        break missingId;
      }

      id = R.id.drawerLayout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.filterRv;
      RecyclerView filterRv = ViewBindings.findChildViewById(rootView, id);
      if (filterRv == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.includeLayout;
      // Looked up as a plain View, because its nested binding is built separately just after the
      // null check.
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so a missing include is reported under the includeLayout
      // id instead of being passed to the nested bind.
      AppFilterMainBinding binding_includeLayout = AppFilterMainBinding.bind(includeLayout);

      // The resource ids here and at title_DealTV differ from the field names navigationView and
      // titleDealTV; searching the layout needs the resource names, not the field names.
      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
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

      // The cast requires the layout's root to be a ConstraintLayout; every other argument comes
      // straight from the lookups above, with the included layout passed as its binding.
      return new FragmentProductBinding((ConstraintLayout) rootView, divider10, drawerLayout,
          filterRv, frameLayout, guideline4, binding_includeLayout, navigationView, resetBtn,
          searchBtn, titleDealTV, toolbarCl, view);
    }
    // Turns the id left by the last lookup into its resource name for the message; for example, a
    // layout without searchBtn stops at that lookup and reports the searchBtn id, even if later
    // views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
