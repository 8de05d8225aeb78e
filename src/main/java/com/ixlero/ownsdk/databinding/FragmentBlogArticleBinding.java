/*
 * Wraps the blog article layout, giving typed access to a back icon, a header container, a title
 * text view, a loading image and the list that holds the article content. Either inflate overload
 * creates the tree and passes its root to bind. bind finds the five required children in turn and
 * either builds the instance or throws naming the first absent one. The binding sets no adapter or
 * layout manager on blogRv, so the list stays empty until a caller supplies them.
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

public final class FragmentBlogArticleBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; each public field is found among its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backDetailIv;

  @NonNull
  public final RecyclerView blogRv;

  @NonNull
  public final ConstraintLayout detailHeader;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageView spinnerLoading;

  /**
   * Private; bind is the only caller and passes views it has already checked.
   */
  private FragmentBlogArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backDetailIv, @NonNull RecyclerView blogRv,
      @NonNull ConstraintLayout detailHeader, @NonNull TextView itemName,
      @NonNull ImageView spinnerLoading) {
    this.rootView = rootView;
    this.backDetailIv = backDetailIv;
    this.blogRv = blogRv;
    this.detailHeader = detailHeader;
    this.itemName = itemName;
    this.spinnerLoading = spinnerLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlogArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes stay unresolved until the caller places
    // it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlogArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the value handed to bind is the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_blog_article, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlogArticleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Views are checked in declaration order, so if both backDetailIv and blogRv are absent the
      // message names backDetailIv.
      id = R.id.backDetailIv;
      ImageView backDetailIv = ViewBindings.findChildViewById(rootView, id);
      if (backDetailIv == null) {
        break missingId;
      }

      id = R.id.blogRv;
      RecyclerView blogRv = ViewBindings.findChildViewById(rootView, id);
      if (blogRv == null) {
        break missingId;
      }

      id = R.id.detailHeader;
      ConstraintLayout detailHeader = ViewBindings.findChildViewById(rootView, id);
      if (detailHeader == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.spinnerLoading;
      ImageView spinnerLoading = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLoading == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new FragmentBlogArticleBinding((ConstraintLayout) rootView, backDetailIv, blogRv,
          detailHeader, itemName, spinnerLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
