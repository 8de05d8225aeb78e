/*
 * Binds the item_slide_products layout: a LinearLayout root holding another LinearLayout, two
 * TextViews, a ConstraintLayout and a RecyclerView. Each inflate overload ends in bind. bind walks
 * the five ids in a fixed order and builds the binding only if every lookup succeeds. Otherwise it
 * throws with the resource name of the first one missing, so callers never see a null field.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemSlideProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout defaultCellView;

  @NonNull
  public final TextView headerName;

  @NonNull
  public final ConstraintLayout innerViewCl;

  @NonNull
  public final RecyclerView slideProductRv;

  @NonNull
  public final TextView viewAllTv;

  /**
   * Only bind invokes this, once all five views have passed their null checks.
   */
  private ItemSlideProductsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout defaultCellView, @NonNull TextView headerName,
      @NonNull ConstraintLayout innerViewCl, @NonNull RecyclerView slideProductRv,
      @NonNull TextView viewAllTv) {
    this.rootView = rootView;
    this.defaultCellView = defaultCellView;
    this.headerName = headerName;
    this.innerViewCl = innerViewCl;
    this.slideProductRv = slideProductRv;
    this.viewAllTv = viewAllTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlideProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent: no LayoutParams are taken from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlideProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root. A supplied parent still
    // informs LayoutParams, and addView is applied below only on request.
    View root = inflater.inflate(R.layout.item_slide_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlideProductsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run defaultCellView, header_name, innerViewCl, slideProductRv, viewAllTv. The
    // headerName field comes from the id header_name, and a missing innerViewCl stops the search
    // before the RecyclerView is checked.
    missingId: {
      id = R.id.defaultCellView;
      LinearLayout defaultCellView = ViewBindings.findChildViewById(rootView, id);
      if (defaultCellView == null) {
        break missingId;
      }

      id = R.id.header_name;
      TextView headerName = ViewBindings.findChildViewById(rootView, id);
      if (headerName == null) {
        break missingId;
      }

      id = R.id.innerViewCl;
      ConstraintLayout innerViewCl = ViewBindings.findChildViewById(rootView, id);
      if (innerViewCl == null) {
        break missingId;
      }

      id = R.id.slideProductRv;
      RecyclerView slideProductRv = ViewBindings.findChildViewById(rootView, id);
      if (slideProductRv == null) {
        break missingId;
      }

      id = R.id.viewAllTv;
      TextView viewAllTv = ViewBindings.findChildViewById(rootView, id);
      if (viewAllTv == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; any other root type throws ClassCastException even
      // though all children were found.
      return new ItemSlideProductsBinding((LinearLayout) rootView, defaultCellView, headerName,
          innerViewCl, slideProductRv, viewAllTv);
    }
    // id is the value set just before the failing lookup, turned into a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
