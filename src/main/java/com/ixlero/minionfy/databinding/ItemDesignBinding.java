/*
 * Holds the single child view of the item_design layout, designTile, under a ConstraintLayout
 * root. inflate creates the layout and bind resolves designTile by id, throwing a
 * NullPointerException with its resource name if it is absent.
 */
package com.ixlero.minionfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.minionfy.R;

/**
 * Built only by bind, so designTile is never null on an instance.
 */
public final class ItemDesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView designTile;

  private ItemDesignBinding(@NonNull ConstraintLayout rootView, @NonNull TextView designTile) {
    this.rootView = rootView;
    this.designTile = designTile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the container as parent with attachToParent false gives the root layout params from
   * that container without adding it, which is the usual pattern for list items.
   */
  @NonNull
  public static ItemDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDesignBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.designTile;
      TextView designTile = ViewBindings.findChildViewById(rootView, id);
      if (designTile == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view error.
      return new ItemDesignBinding((ConstraintLayout) rootView, designTile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
