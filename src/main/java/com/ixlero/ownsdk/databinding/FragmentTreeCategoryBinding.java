/*
 * Binds the tree category layout: a plain View, the back image, a category RecyclerView, a header
 * ConstraintLayout and a title TextView. inflate reads R.layout.fragment_tree_category and
 * delegates to bind. bind finds the five views in declaration order and builds the binding only if
 * none is missing. Fields are final and set once in the private constructor, so a binding always
 * refers to the same view tree.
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

public final class FragmentTreeCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backTableColorView;

  @NonNull
  public final ImageView backTreeIv;

  @NonNull
  public final RecyclerView categoryRv;

  @NonNull
  public final ConstraintLayout treeCategoryHeader;

  @NonNull
  public final TextView treeScreenTv;

  private FragmentTreeCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backTableColorView, @NonNull ImageView backTreeIv,
      @NonNull RecyclerView categoryRv, @NonNull ConstraintLayout treeCategoryHeader,
      @NonNull TextView treeScreenTv) {
    this.rootView = rootView;
    this.backTableColorView = backTableColorView;
    this.backTreeIv = backTreeIv;
    this.categoryRv = categoryRv;
    this.treeCategoryHeader = treeCategoryHeader;
    this.treeScreenTv = treeScreenTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTreeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached. The returned root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTreeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.fragment_tree_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTreeCategoryBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Typed as View, so any view carrying this id satisfies the lookup. Only absence ends the
      // block here.
      id = R.id.backTableColorView;
      View backTableColorView = ViewBindings.findChildViewById(rootView, id);
      if (backTableColorView == null) {
        break missingId;
      }

      id = R.id.backTreeIv;
      ImageView backTreeIv = ViewBindings.findChildViewById(rootView, id);
      if (backTreeIv == null) {
        break missingId;
      }

      // The id is category_Rv while the field is categoryRv. Error messages use the id's spelling
      // from the layout.
      id = R.id.category_Rv;
      RecyclerView categoryRv = ViewBindings.findChildViewById(rootView, id);
      if (categoryRv == null) {
        break missingId;
      }

      id = R.id.treeCategoryHeader;
      ConstraintLayout treeCategoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (treeCategoryHeader == null) {
        break missingId;
      }

      id = R.id.treeScreenTv;
      TextView treeScreenTv = ViewBindings.findChildViewById(rootView, id);
      if (treeScreenTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. Any other root type throws
      // ClassCastException even though all five children were found.
      return new FragmentTreeCategoryBinding((ConstraintLayout) rootView, backTableColorView,
          backTreeIv, categoryRv, treeCategoryHeader, treeScreenTv);
    }
    // Example: with backTableColorView and backTreeIv present but category_Rv absent, id was last
    // set to R.id.category_Rv. The exception names that id, and the last two lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
