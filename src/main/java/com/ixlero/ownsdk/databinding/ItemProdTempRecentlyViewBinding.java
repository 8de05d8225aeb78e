/*
 * Wraps the item_prod_temp_recently_view layout, whose ConstraintLayout root holds a single
 * RecyclerView. inflate builds the tree and delegates to bind. bind must find that RecyclerView
 * before the private constructor runs, so relatedProductRv is never null on a returned instance.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemProdTempRecentlyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView relatedProductRv;

  private ItemProdTempRecentlyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView relatedProductRv) {
    this.rootView = rootView;
    this.relatedProductRv = relatedProductRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProdTempRecentlyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProdTempRecentlyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout root rather than the parent.
    // When attachToParent is true, the root is then added by hand, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_prod_temp_recently_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProdTempRecentlyViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // If no child carries this id, id still holds R.id.relatedProductRv at the break, and the
      // exception names it.
      id = R.id.relatedProductRv;
      RecyclerView relatedProductRv = ViewBindings.findChildViewById(rootView, id);
      if (relatedProductRv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type fails here with
      // ClassCastException rather than the missing-view exception.
      return new ItemProdTempRecentlyViewBinding((ConstraintLayout) rootView, relatedProductRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
