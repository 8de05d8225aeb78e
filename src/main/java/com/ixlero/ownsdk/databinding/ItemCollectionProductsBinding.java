/*
 * Gives typed access to the item_collection_products layout: a ConstraintLayout root with a header
 * text, a sliding RecyclerView and a view-all text. Each inflate overload delegates to bind, which
 * checks for the three children in a fixed order before building the binding. Because bind is the
 * only route to the private constructor, every field of a returned binding is non-null.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemCollectionProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerName;

  @NonNull
  public final RecyclerView slideProductRv;

  @NonNull
  public final TextView viewAllTv;

  /**
   * Reached only from bind, after all three children were found, so none of the stored references
   * can be null.
   */
  private ItemCollectionProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerName, @NonNull RecyclerView slideProductRv,
      @NonNull TextView viewAllTv) {
    this.rootView = rootView;
    this.headerName = headerName;
    this.slideProductRv = slideProductRv;
    this.viewAllTv = viewAllTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, leaving the caller to place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The child is added separately, and only when asked, so that bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_collection_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionProductsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // The order is header_name, slideProductRv, viewAllTv; if both header_name and viewAllTv are
    // absent, only header_name is named in the exception.
    missingId: {
      id = R.id.header_name;
      TextView headerName = ViewBindings.findChildViewById(rootView, id);
      if (headerName == null) {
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

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ItemCollectionProductsBinding((ConstraintLayout) rootView, headerName,
          slideProductRv, viewAllTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
