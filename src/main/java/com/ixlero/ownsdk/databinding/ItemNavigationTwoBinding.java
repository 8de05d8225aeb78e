/*
 * Binds the item_navigation_two layout. It holds the same image, RecyclerView and name views as
 * item_navigation, plus two plain View dividers. bind looks up all five required children under
 * the ConstraintLayout root and builds the binding only after every one is found. The first view
 * it fails to find is named in a thrown NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemNavigationTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods such as setVisibility can be called on it without a
   * cast. The same holds for topDivider.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView cateImageIv;

  @NonNull
  public final RecyclerView categoriesRv;

  @NonNull
  public final TextView navName;

  @NonNull
  public final View topDivider;

  private ItemNavigationTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull ImageView cateImageIv,
      @NonNull RecyclerView categoriesRv, @NonNull TextView navName, @NonNull View topDivider) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.cateImageIv = cateImageIv;
    this.categoriesRv = categoriesRv;
    this.navName = navName;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavigationTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavigationTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout parameters come from parent here. The root is added to parent below when
    // attachToParent is true, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_navigation_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavigationTwoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Five lookups run in the order bottomDivider, cateImageIv, categories_rv, nav_name,
    // topDivider. A miss at any step leaves id on that step's id and jumps past the constructor
    // call. For example, a layout lacking only topDivider passes four lookups and still throws,
    // naming topDivider.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.cateImageIv;
      ImageView cateImageIv = ViewBindings.findChildViewById(rootView, id);
      if (cateImageIv == null) {
        break missingId;
      }

      id = R.id.categories_rv;
      RecyclerView categoriesRv = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRv == null) {
        break missingId;
      }

      id = R.id.nav_name;
      TextView navName = ViewBindings.findChildViewById(rootView, id);
      if (navName == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      return new ItemNavigationTwoBinding((ConstraintLayout) rootView, bottomDivider, cateImageIv,
          categoriesRv, navName, topDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names the missing id, which shows a layout that lacks a view this binding
    // requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
