/*
 * Gives typed access to the item_custom_prod_card layout, a LinearLayout root containing a cell
 * LinearLayout, a header text, an inner ConstraintLayout, a sliding RecyclerView and a view-all
 * text. Both inflate overloads pass the root to bind, which finds the five children in order and
 * then calls the private constructor. A returned binding always has every view present.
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

public final class ItemCustomProdCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout defaultCellView;

  /**
   * Bound from R.id.header_name, the same ID constant that ItemCollectionProductsBinding uses;
   * each binding searches only under its own root, so the shared ID does not clash.
   */
  @NonNull
  public final TextView headerName;

  @NonNull
  public final ConstraintLayout innerViewCl;

  @NonNull
  public final RecyclerView slideProductRv;

  @NonNull
  public final TextView viewAllTv;

  /**
   * Only bind creates instances, after all five children are found.
   */
  private ItemCustomProdCardBinding(@NonNull LinearLayout rootView,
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
  public static ItemCustomProdCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomProdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is a separate step so that bind works on the inflated root; it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_custom_prod_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomProdCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // Order: defaultCellView, header_name, innerViewCl, slideProductRv, viewAllTv; with
    // innerViewCl and viewAllTv both missing, innerViewCl is the ID named.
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
      // A view with this ID that is not a ConstraintLayout throws ClassCastException at this
      // assignment.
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

      // The root must be a LinearLayout for this cast to pass.
      return new ItemCustomProdCardBinding((LinearLayout) rootView, defaultCellView, headerName,
          innerViewCl, slideProductRv, viewAllTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
