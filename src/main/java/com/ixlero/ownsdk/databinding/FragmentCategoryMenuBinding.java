/*
 * Holds typed references to the four required views of the fragment_category_menu layout, whose
 * root is a ConstraintLayout. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up each child by id and constructs the holder only when every child is present; otherwise
 * it throws. Callers read the public final fields directly and use getRoot for the top view.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class FragmentCategoryMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backMenuIv;

  @NonNull
  public final RecyclerView categoriesTable;

  @NonNull
  public final ConstraintLayout menuHeader;

  @NonNull
  public final TextView treeScreenTv;

  private FragmentCategoryMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backMenuIv, @NonNull RecyclerView categoriesTable,
      @NonNull ConstraintLayout menuHeader, @NonNull TextView treeScreenTv) {
    this.rootView = rootView;
    this.backMenuIv = backMenuIv;
    this.categoriesTable = categoriesTable;
    this.menuHeader = menuHeader;
    this.treeScreenTv = treeScreenTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout
    // attributes are not turned into params and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so parent only supplies LayoutParams. The addView below does
    // any attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_category_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the id that was not found.
    int id;
    missingId: {
      id = R.id.backMenuIv;
      ImageView backMenuIv = ViewBindings.findChildViewById(rootView, id);
      if (backMenuIv == null) {
        break missingId;
      }

      id = R.id.categoriesTable;
      RecyclerView categoriesTable = ViewBindings.findChildViewById(rootView, id);
      if (categoriesTable == null) {
        break missingId;
      }

      id = R.id.menuHeader;
      ConstraintLayout menuHeader = ViewBindings.findChildViewById(rootView, id);
      if (menuHeader == null) {
        break missingId;
      }

      id = R.id.treeScreenTv;
      TextView treeScreenTv = ViewBindings.findChildViewById(rootView, id);
      if (treeScreenTv == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeeded. The cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentCategoryMenuBinding((ConstraintLayout) rootView, backMenuIv,
          categoriesTable, menuHeader, treeScreenTv);
    }
    // Example: if backMenuIv and categoriesTable exist but menuHeader does not, the checks stop at
    // the third lookup. id is then R.id.menuHeader, and the message ends with its
    // package-qualified name, package:id/menuHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
