/*
 * Binds the item_staggered_parent layout to typed fields: a header name and description, a
 * RecyclerView for categories, and an inner LinearLayout. The inflate overloads create the tree
 * and pass its root to bind, which finds the four children by id in order. The first missing id
 * stops binding with a NullPointerException that names it.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemStaggeredParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView categoryRv;

  /**
   * A LinearLayout found by lookup below the root, so it is a different view from getRoot, unlike
   * the product item bindings, whose defaultLayoutParent is the root.
   */
  @NonNull
  public final LinearLayout defaultCellView;

  @NonNull
  public final TextView shopHeaderDesc;

  @NonNull
  public final TextView shopHeaderName;

  private ItemStaggeredParentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView categoryRv, @NonNull LinearLayout defaultCellView,
      @NonNull TextView shopHeaderDesc, @NonNull TextView shopHeaderName) {
    this.rootView = rootView;
    this.categoryRv = categoryRv;
    this.defaultCellView = defaultCellView;
    this.shopHeaderDesc = shopHeaderDesc;
    this.shopHeaderName = shopHeaderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStaggeredParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStaggeredParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflated root is returned; parent, when given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_staggered_parent, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks categoryRv, defaultCellView, shopHeaderDesc and shopHeaderName in that order; the root
   * must be a LinearLayout, or the final cast throws a ClassCastException.
   */
  @NonNull
  public static ItemStaggeredParentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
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

      // Reached only when all four lookups return views, so no field is null.
      return new ItemStaggeredParentBinding((LinearLayout) rootView, categoryRv, defaultCellView,
          shopHeaderDesc, shopHeaderName);
    }
    // Gives the failing id in package:type/entry form, for example <package>:id/shopHeaderName
    // when the first three lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
