/*
 * Binds the item_prod_temp_addon layout, whose root is a LinearLayout, and exposes its two
 * required children: a ConstraintLayout and a RecyclerView. Either inflate method builds the tree
 * and calls bind. bind looks up both children in order and throws an error naming the first
 * missing id, or wraps the root.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemProdTempAddonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout customAttributeParentView;

  /**
   * Only the view is bound. The caller must set an adapter and a layout manager before any
   * attribute rows appear.
   */
  @NonNull
  public final RecyclerView customAttributesRv;

  private ItemProdTempAddonBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout customAttributeParentView,
      @NonNull RecyclerView customAttributesRv) {
    this.rootView = rootView;
    this.customAttributeParentView = customAttributeParentView;
    this.customAttributesRv = customAttributesRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProdTempAddonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProdTempAddonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that the layout root is returned. The parent only supplies layout
    // params, and attaching happens below.
    View root = inflater.inflate(R.layout.item_prod_temp_addon, parent, false);
    if (attachToParent) {
      // If attachToParent is true with a null parent, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProdTempAddonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.customAttributeParentView;
      ConstraintLayout customAttributeParentView = ViewBindings.findChildViewById(rootView, id);
      if (customAttributeParentView == null) {
        break missingId;
      }

      id = R.id.customAttributesRv;
      RecyclerView customAttributesRv = ViewBindings.findChildViewById(rootView, id);
      if (customAttributesRv == null) {
        break missingId;
      }

      // getRoot therefore returns a LinearLayout. A root of any other type throws
      // ClassCastException here, even when both children were found.
      return new ItemProdTempAddonBinding((LinearLayout) rootView, customAttributeParentView,
          customAttributesRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
