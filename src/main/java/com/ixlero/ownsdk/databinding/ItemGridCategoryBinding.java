/*
 * Gives typed access to the five child views of the item_grid_category layout, whose root is a
 * LinearLayout. The inflate methods create the layout and pass its root to bind, which resolves
 * each child by ID and then calls the private constructor. A missing child stops bind with a
 * NullPointerException that names the first absent ID.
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

public final class ItemGridCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup in bind assigns to a LinearLayout, so the view with this ID in the layout must be a
   * LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout defaultCellView;

  @NonNull
  public final RecyclerView gridCategoryRv;

  @NonNull
  public final ConstraintLayout innerViewCl;

  @NonNull
  public final TextView shopHeaderDesc;

  @NonNull
  public final TextView shopHeaderName;

  private ItemGridCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout defaultCellView, @NonNull RecyclerView gridCategoryRv,
      @NonNull ConstraintLayout innerViewCl, @NonNull TextView shopHeaderDesc,
      @NonNull TextView shopHeaderName) {
    this.rootView = rootView;
    this.defaultCellView = defaultCellView;
    this.gridCategoryRv = gridCategoryRv;
    this.innerViewCl = innerViewCl;
    this.shopHeaderDesc = shopHeaderDesc;
    this.shopHeaderName = shopHeaderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so it returns the layout root; parent only supplies
    // layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_grid_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break skips the return and falls to the throw, with id still set to the lookup that
    // failed.
    missingId: {
      // The order is defaultCellView, gridCategoryRv, innerViewCl, shopHeaderDesc, shopHeaderName,
      // so if both header texts are missing only shopHeaderDesc is reported.
      id = R.id.defaultCellView;
      LinearLayout defaultCellView = ViewBindings.findChildViewById(rootView, id);
      if (defaultCellView == null) {
        break missingId;
      }

      id = R.id.gridCategoryRv;
      RecyclerView gridCategoryRv = ViewBindings.findChildViewById(rootView, id);
      if (gridCategoryRv == null) {
        break missingId;
      }

      id = R.id.innerViewCl;
      ConstraintLayout innerViewCl = ViewBindings.findChildViewById(rootView, id);
      if (innerViewCl == null) {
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

      // The cast requires rootView to be a LinearLayout, which holds when it comes from inflate.
      return new ItemGridCategoryBinding((LinearLayout) rootView, defaultCellView, gridCategoryRv,
          innerViewCl, shopHeaderDesc, shopHeaderName);
    }
    // Turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
