/*
 * Holds typed, final references to the seven child views of the fragment_article_block layout,
 * whose root is a ConstraintLayout. These are a RecyclerView, two ImageViews, two TextViews, a
 * FrameLayout and a header ConstraintLayout. The inflate overloads build the tree and hand it to
 * bind. bind checks each child in declaration order and throws NullPointerException naming the
 * first absent id, so a returned binding always has every field set.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class FragmentArticleBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView articleBlocksRv;

  @NonNull
  public final ImageView backScreenIv;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ConstraintLayout screenHeader;

  @NonNull
  public final TextView screenNameTv;

  @NonNull
  public final ImageView sectionImageIv;

  @NonNull
  public final TextView sectionNameIv;

  /**
   * Private, so bind is the only way to obtain an instance, and it calls this only when all seven
   * lookups succeeded.
   */
  private FragmentArticleBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView articleBlocksRv, @NonNull ImageView backScreenIv,
      @NonNull FrameLayout frame, @NonNull ConstraintLayout screenHeader,
      @NonNull TextView screenNameTv, @NonNull ImageView sectionImageIv,
      @NonNull TextView sectionNameIv) {
    this.rootView = rootView;
    this.articleBlocksRv = articleBlocksRv;
    this.backScreenIv = backScreenIv;
    this.frame = frame;
    this.screenHeader = screenHeader;
    this.screenNameTv = screenNameTv;
    this.sectionImageIv = sectionImageIv;
    this.sectionNameIv = sectionNameIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below instead of by the inflater. A true flag therefore
    // needs a non-null parent, while a non-null parent with false only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_article_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleBlockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Example: if articleBlocksRv and backScreenIv are found but frame is not, id holds
      // R.id.frame when the block is left. The message then carries a name of the form
      // package:id/frame, and the four later children are never searched for.
      id = R.id.articleBlocksRv;
      RecyclerView articleBlocksRv = ViewBindings.findChildViewById(rootView, id);
      if (articleBlocksRv == null) {
        break missingId;
      }

      id = R.id.backScreenIv;
      ImageView backScreenIv = ViewBindings.findChildViewById(rootView, id);
      if (backScreenIv == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.screenHeader;
      ConstraintLayout screenHeader = ViewBindings.findChildViewById(rootView, id);
      if (screenHeader == null) {
        break missingId;
      }

      id = R.id.screenNameTv;
      TextView screenNameTv = ViewBindings.findChildViewById(rootView, id);
      if (screenNameTv == null) {
        break missingId;
      }

      id = R.id.sectionImageIv;
      ImageView sectionImageIv = ViewBindings.findChildViewById(rootView, id);
      if (sectionImageIv == null) {
        break missingId;
      }

      id = R.id.sectionNameIv;
      TextView sectionNameIv = ViewBindings.findChildViewById(rootView, id);
      if (sectionNameIv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout last, so a missing child is reported before a wrong
      // root type would be.
      return new FragmentArticleBlockBinding((ConstraintLayout) rootView, articleBlocksRv,
          backScreenIv, frame, screenHeader, screenNameTv, sectionImageIv, sectionNameIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
