/*
 * Binds the item_blog_article layout. Its ConstraintLayout root contains a nested
 * ConstraintLayout, a RecyclerView, three TextViews, two ImageViews and three LinearLayouts. The
 * inflate overloads create the hierarchy and pass it to bind, which checks ten IDs one at a time.
 * bind either returns a binding with every reference set or throws a NullPointerException naming
 * the first ID it could not find. The fields are final and public, so a binding stays fixed to the
 * tree it was built from.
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

public final class ItemBlogArticleBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers treat it as the layout's top view
   * rather than as a named child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView blogRv;

  @NonNull
  public final LinearLayout defaultCellView;

  @NonNull
  public final TextView descTv;

  /**
   * A ConstraintLayout nested beneath the root, separate from rootView even though both have the
   * same type.
   */
  @NonNull
  public final ConstraintLayout headerCl;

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

  @NonNull
  public final TextView viewAllTv;

  private ItemBlogArticleBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView blogRv,
      @NonNull LinearLayout defaultCellView, @NonNull TextView descTv,
      @NonNull ConstraintLayout headerCl, @NonNull TextView headerName,
      @NonNull ImageView leftArrowIv, @NonNull LinearLayout leftArrowLayout,
      @NonNull ImageView rightArrowIv, @NonNull LinearLayout rightArrowLayout,
      @NonNull TextView viewAllTv) {
    // Plain assignments. Non-null values are guaranteed by bind, the only caller, and are not
    // checked here.
    this.rootView = rootView;
    this.blogRv = blogRv;
    this.defaultCellView = defaultCellView;
    this.descTv = descTv;
    this.headerCl = headerCl;
    this.headerName = headerName;
    this.leftArrowIv = leftArrowIv;
    this.leftArrowLayout = leftArrowLayout;
    this.rightArrowIv = rightArrowIv;
    this.rightArrowLayout = rightArrowLayout;
    this.viewAllTv = viewAllTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlogArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so the returned root is detached
    // and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlogArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_blog_article, parent, false);
    // Attaching happens after inflation rather than through the inflater. When attachToParent is
    // true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlogArticleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first miss. If headerCl and viewAllTv were
    // both absent, id would still hold headerCl's ID when the break fires, and the later views
    // would never be searched.
    missingId: {
      id = R.id.blogRv;
      RecyclerView blogRv = ViewBindings.findChildViewById(rootView, id);
      if (blogRv == null) {
        break missingId;
      }

      id = R.id.defaultCellView;
      LinearLayout defaultCellView = ViewBindings.findChildViewById(rootView, id);
      if (defaultCellView == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.headerCl;
      ConstraintLayout headerCl = ViewBindings.findChildViewById(rootView, id);
      if (headerCl == null) {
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

      id = R.id.viewAllTv;
      TextView viewAllTv = ViewBindings.findChildViewById(rootView, id);
      if (viewAllTv == null) {
        break missingId;
      }

      return new ItemBlogArticleBinding((ConstraintLayout) rootView, blogRv, defaultCellView, descTv,
          headerCl, headerName, leftArrowIv, leftArrowLayout, rightArrowIv, rightArrowLayout,
          viewAllTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
