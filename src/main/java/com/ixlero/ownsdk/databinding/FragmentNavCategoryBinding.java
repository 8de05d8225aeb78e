/*
 * Wraps the fragment_nav_category layout in typed fields. inflate builds the view tree and passes
 * its root to bind. bind looks up five required children by id and returns a binding holding them,
 * or throws naming the first one that is absent. All fields are final and set only by the private
 * constructor, so instances come only from inflate or bind.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class FragmentNavCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RecyclerView categoriesTable;

  @NonNull
  public final ImageView listIv;

  @NonNull
  public final ConstraintLayout navCategoryHeader;

  @NonNull
  public final TextView treeScreenTv;

  private FragmentNavCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull RecyclerView categoriesTable, @NonNull ImageView listIv,
      @NonNull ConstraintLayout navCategoryHeader, @NonNull TextView treeScreenTv) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.categoriesTable = categoriesTable;
    this.listIv = listIv;
    this.navCategoryHeader = navCategoryHeader;
    this.treeScreenTv = treeScreenTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root itself and not parent.
    // Here parent only supplies layout params; attaching is done by the addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_nav_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing view. Lookups
    // run in field order, so if cardView and listIv are both absent, only cardView is reported.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.categoriesTable;
      RecyclerView categoriesTable = ViewBindings.findChildViewById(rootView, id);
      if (categoriesTable == null) {
        break missingId;
      }

      id = R.id.list_iv;
      ImageView listIv = ViewBindings.findChildViewById(rootView, id);
      if (listIv == null) {
        break missingId;
      }

      id = R.id.navCategoryHeader;
      ConstraintLayout navCategoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (navCategoryHeader == null) {
        break missingId;
      }

      id = R.id.treeScreenTv;
      TextView treeScreenTv = ViewBindings.findChildViewById(rootView, id);
      if (treeScreenTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentNavCategoryBinding((ConstraintLayout) rootView, cardView, categoriesTable,
          listIv, navCategoryHeader, treeScreenTv);
    }
    // getResourceName turns the numeric id into a name such as package:id/treeScreenTv for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
