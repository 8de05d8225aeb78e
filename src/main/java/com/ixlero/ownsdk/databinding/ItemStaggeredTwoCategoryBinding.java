/*
 * Gives typed access to the views of the item_staggered_two_category layout. Callers either use
 * inflate, which builds the layout and passes its root to bind, or call bind on a root they
 * inflated themselves. bind finds ten child views by id and hands them, with the root, to the
 * private constructor. Every field is final and non-null, so a binding that exists always holds
 * all its views; a layout that lacks one fails in bind with the name of the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemStaggeredTwoCategoryBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot as a ConstraintLayout because bind casts the given root to
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryDesc;

  @NonNull
  public final GifImageView categoryImg;

  @NonNull
  public final ImageView categoryLeftImg;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final ImageView categoryRightImg;

  @NonNull
  public final ConstraintLayout firstCardCell;

  @NonNull
  public final TextView rightCategoryDesc;

  @NonNull
  public final ImageView rightCategoryImg;

  @NonNull
  public final TextView rightCategoryName;

  @NonNull
  public final ConstraintLayout thirdCardCell;

  /**
   * Private so that only bind creates instances, after it has found every view; the constructor
   * itself checks nothing.
   */
  private ItemStaggeredTwoCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryDesc, @NonNull GifImageView categoryImg,
      @NonNull ImageView categoryLeftImg, @NonNull TextView categoryName,
      @NonNull ImageView categoryRightImg, @NonNull ConstraintLayout firstCardCell,
      @NonNull TextView rightCategoryDesc, @NonNull ImageView rightCategoryImg,
      @NonNull TextView rightCategoryName, @NonNull ConstraintLayout thirdCardCell) {
    this.rootView = rootView;
    this.categoryDesc = categoryDesc;
    this.categoryImg = categoryImg;
    this.categoryLeftImg = categoryLeftImg;
    this.categoryName = categoryName;
    this.categoryRightImg = categoryRightImg;
    this.firstCardCell = firstCardCell;
    this.rightCategoryDesc = rightCategoryDesc;
    this.rightCategoryImg = rightCategoryImg;
    this.rightCategoryName = rightCategoryName;
    this.thirdCardCell = thirdCardCell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStaggeredTwoCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStaggeredTwoCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the inflater can build matching layout params for the root.
    // attachToRoot stays false so that the call returns the layout root itself, and attaching,
    // when asked for, is done by hand just below.
    View root = inflater.inflate(R.layout.item_staggered_two_category, parent, false);
    // Attaching needs a non-null parent; when attachToParent is false the parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStaggeredTwoCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its id before searching, so a break leaves id holding the view that was
    // not found, and the code after the block reports it. Lookups run in field order, so when
    // several views are missing only the first is named.
    missingId: {
      id = R.id.category_desc;
      // Searches the descendants of rootView. The generic result is cast to the declared type on
      // assignment, so a view of another class fails there with a ClassCastException.
      TextView categoryDesc = ViewBindings.findChildViewById(rootView, id);
      if (categoryDesc == null) {
        break missingId;
      }

      id = R.id.categoryImg;
      GifImageView categoryImg = ViewBindings.findChildViewById(rootView, id);
      if (categoryImg == null) {
        break missingId;
      }

      id = R.id.categoryLeftImg;
      ImageView categoryLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (categoryLeftImg == null) {
        break missingId;
      }

      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.categoryRightImg;
      ImageView categoryRightImg = ViewBindings.findChildViewById(rootView, id);
      if (categoryRightImg == null) {
        break missingId;
      }

      id = R.id.firstCardCell;
      ConstraintLayout firstCardCell = ViewBindings.findChildViewById(rootView, id);
      if (firstCardCell == null) {
        break missingId;
      }

      id = R.id.right_category_desc;
      TextView rightCategoryDesc = ViewBindings.findChildViewById(rootView, id);
      if (rightCategoryDesc == null) {
        break missingId;
      }

      id = R.id.right_category_img;
      ImageView rightCategoryImg = ViewBindings.findChildViewById(rootView, id);
      if (rightCategoryImg == null) {
        break missingId;
      }

      id = R.id.right_category_name;
      TextView rightCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (rightCategoryName == null) {
        break missingId;
      }

      id = R.id.thirdCardCell;
      ConstraintLayout thirdCardCell = ViewBindings.findChildViewById(rootView, id);
      if (thirdCardCell == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires the layout's root element
      // to be a ConstraintLayout.
      return new ItemStaggeredTwoCategoryBinding((ConstraintLayout) rootView, categoryDesc,
          categoryImg, categoryLeftImg, categoryName, categoryRightImg, firstCardCell,
          rightCategoryDesc, rightCategoryImg, rightCategoryName, thirdCardCell);
    }
    // Turns the int id back into its resource name, for example one ending in id/thirdCardCell, so
    // the message names the absent view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
