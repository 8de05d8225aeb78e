/*
 * Gives typed, ready-looked-up access to the views of the item_instagram_feed layout. Both inflate
 * overloads end in bind, and a caller that already has an inflated root can call bind directly.
 * bind finds seven child views by id in a fixed order and builds the holder only when every one is
 * present. If any is absent, it throws an exception naming the first id it could not find, so a
 * half-filled binding is never returned.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

/**
 * Every field is final and set once by the private constructor, which only bind calls, so an
 * instance always holds non-null references to views under one root.
 */
public final class ItemInstagramFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout defaultCellView;

  @NonNull
  public final RecyclerView feedRv;

  @NonNull
  public final TextView headerName;

  @NonNull
  public final ImageView leftArrowIv;

  @NonNull
  public final LinearLayout leftArrowLayout;

  @NonNull
  public final ImageView rightArrowIv;

  @NonNull
  public final LinearLayout rightArrowLayout;

  private ItemInstagramFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout defaultCellView, @NonNull RecyclerView feedRv,
      @NonNull TextView headerName, @NonNull ImageView leftArrowIv,
      @NonNull LinearLayout leftArrowLayout, @NonNull ImageView rightArrowIv,
      @NonNull LinearLayout rightArrowLayout) {
    this.rootView = rootView;
    this.defaultCellView = defaultCellView;
    this.feedRv = feedRv;
    this.headerName = headerName;
    this.leftArrowIv = leftArrowIv;
    this.leftArrowLayout = leftArrowLayout;
    this.rightArrowIv = rightArrowIv;
    this.rightArrowLayout = rightArrowLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outer ConstraintLayout exactly as it was passed to bind; the child fields all
    // live beneath it.
    return rootView;
  }

  @NonNull
  public static ItemInstagramFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the root is
    // left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstagramFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root's layout params from
    // the parent without adding it; the add happens separately below. When attachToParent is true,
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_instagram_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstagramFeedBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this labeled block leaves id
    // holding the view that was not found, and the code after the block reports exactly that id.
    missingId: {
      id = R.id.defaultCellView;
      LinearLayout defaultCellView = ViewBindings.findChildViewById(rootView, id);
      if (defaultCellView == null) {
        break missingId;
      }

      id = R.id.feedRv;
      RecyclerView feedRv = ViewBindings.findChildViewById(rootView, id);
      if (feedRv == null) {
        break missingId;
      }

      id = R.id.headerName;
      TextView headerName = ViewBindings.findChildViewById(rootView, id);
      if (headerName == null) {
        break missingId;
      }

      id = R.id.leftArrowIv;
      ImageView leftArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (leftArrowIv == null) {
        break missingId;
      }

      id = R.id.leftArrowLayout;
      LinearLayout leftArrowLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftArrowLayout == null) {
        break missingId;
      }

      id = R.id.rightArrowIv;
      ImageView rightArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowIv == null) {
        break missingId;
      }

      id = R.id.rightArrowLayout;
      LinearLayout rightArrowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ItemInstagramFeedBinding((ConstraintLayout) rootView, defaultCellView, feedRv,
          headerName, leftArrowIv, leftArrowLayout, rightArrowIv, rightArrowLayout);
    }
    // getResourceName turns the numeric id into its full name, for example package:id/feedRv when
    // feedRv was absent, giving the message Missing required view with ID: package:id/feedRv. Only
    // the first missing view in lookup order is reported, even if later ones are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
