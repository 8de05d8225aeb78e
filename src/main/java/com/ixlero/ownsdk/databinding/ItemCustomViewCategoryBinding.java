/*
 * Gives typed access to the item_custom_view_category layout, a LinearLayout root containing a
 * category RecyclerView, a cell LinearLayout, a header ConstraintLayout with name and description
 * texts, and a view-all text. Both inflate overloads end in bind, which locates all six children
 * in a fixed order. Only then does bind call the private constructor, so every field of a returned
 * binding is non-null.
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

public final class ItemCustomViewCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView categoryRv;

  /**
   * A descendant matched by ID, so it is never the same object as getRoot().
   */
  @NonNull
  public final LinearLayout defaultCellView;

  @NonNull
  public final TextView shopHeaderDesc;

  @NonNull
  public final TextView shopHeaderName;

  @NonNull
  public final ConstraintLayout shopHeaderNameCL;

  @NonNull
  public final TextView viewAllTv;

  /**
   * Private; bind is the only creator, after all six lookups succeed.
   */
  private ItemCustomViewCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView categoryRv, @NonNull LinearLayout defaultCellView,
      @NonNull TextView shopHeaderDesc, @NonNull TextView shopHeaderName,
      @NonNull ConstraintLayout shopHeaderNameCL, @NonNull TextView viewAllTv) {
    this.rootView = rootView;
    this.categoryRv = categoryRv;
    this.defaultCellView = defaultCellView;
    this.shopHeaderDesc = shopHeaderDesc;
    this.shopHeaderName = shopHeaderName;
    this.shopHeaderNameCL = shopHeaderNameCL;
    this.viewAllTv = viewAllTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomViewCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_ attributes go unresolved at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomViewCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand only when requested, keeping bind's input the inflated
    // layout root; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_custom_view_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomViewCategoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // Order: categoryRv, defaultCellView, shopHeaderDesc, shopHeaderName, shopHeaderNameCL,
    // viewAllTv. If an ID occurs twice under the root, the match in the earliest child subtree is
    // bound.
    missingId: {
      id = R.id.categoryRv;
      RecyclerView categoryRv = ViewBindings.findChildViewById(rootView, id);
      if (categoryRv == null) {
        break missingId;
      }

      id = R.id.defaultCellView;
      LinearLayout defaultCellView = ViewBindings.findChildViewById(rootView, id);
      if (defaultCellView == null) {
        break missingId;
      }

      id = R.id.shopHeaderDesc;
      TextView shopHeaderDesc = ViewBindings.findChildViewById(rootView, id);
      if (shopHeaderDesc == null) {
        break missingId;
      }

      id = R.id.shopHeaderName;
      TextView shopHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (shopHeaderName == null) {
        break missingId;
      }

      id = R.id.shopHeaderNameCL;
      // The found view is cast to ConstraintLayout on assignment, so a view of another class under
      // this ID throws ClassCastException.
      ConstraintLayout shopHeaderNameCL = ViewBindings.findChildViewById(rootView, id);
      if (shopHeaderNameCL == null) {
        break missingId;
      }

      id = R.id.viewAllTv;
      TextView viewAllTv = ViewBindings.findChildViewById(rootView, id);
      if (viewAllTv == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type fails this cast.
      return new ItemCustomViewCategoryBinding((LinearLayout) rootView, categoryRv, defaultCellView,
          shopHeaderDesc, shopHeaderName, shopHeaderNameCL, viewAllTv);
    }
    // id names the lookup that broke out, so a missing shopHeaderNameCL is reported by that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
