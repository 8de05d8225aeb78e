/*
 * Binds the item_staggered_category layout, a ConstraintLayout holding three card cells, to typed
 * fields. Each cell has its own image card, image, name and description. The inflate overloads
 * build the tree and pass its root to bind, which looks up fifteen ids in a fixed order and passes
 * them to the private constructor. The first missing id ends binding with a NullPointerException
 * that names it, so a returned binding never holds a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemStaggeredCategoryBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the product item bindings, this root is not exposed under any
   * second field name.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryDesc;

  /**
   * The first cell's image must be a GifImageView, while the right and third cell images are plain
   * ImageViews, so the three image fields cannot be handled through one shared type beyond
   * ImageView.
   */
  @NonNull
  public final GifImageView categoryImg;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final CardView categoryOneImgCard;

  @NonNull
  public final CardView categorySecondImgCard;

  @NonNull
  public final CardView categoryThirdImgCard;

  @NonNull
  public final ConstraintLayout firstCardCell;

  @NonNull
  public final TextView rightCategoryDesc;

  @NonNull
  public final ImageView rightCategoryImg;

  @NonNull
  public final TextView rightCategoryName;

  @NonNull
  public final ConstraintLayout secondCardCell;

  @NonNull
  public final ConstraintLayout thirdCardCell;

  @NonNull
  public final TextView thirdCategoryDesc;

  @NonNull
  public final ImageView thirdCategoryImg;

  @NonNull
  public final TextView thirdCategoryName;

  /**
   * Private, so bind is the only way to obtain an instance; the arguments are stored as given, and
   * bind guarantees they are non-null.
   */
  private ItemStaggeredCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryDesc, @NonNull GifImageView categoryImg,
      @NonNull TextView categoryName, @NonNull CardView categoryOneImgCard,
      @NonNull CardView categorySecondImgCard, @NonNull CardView categoryThirdImgCard,
      @NonNull ConstraintLayout firstCardCell, @NonNull TextView rightCategoryDesc,
      @NonNull ImageView rightCategoryImg, @NonNull TextView rightCategoryName,
      @NonNull ConstraintLayout secondCardCell, @NonNull ConstraintLayout thirdCardCell,
      @NonNull TextView thirdCategoryDesc, @NonNull ImageView thirdCategoryImg,
      @NonNull TextView thirdCategoryName) {
    this.rootView = rootView;
    this.categoryDesc = categoryDesc;
    this.categoryImg = categoryImg;
    this.categoryName = categoryName;
    this.categoryOneImgCard = categoryOneImgCard;
    this.categorySecondImgCard = categorySecondImgCard;
    this.categoryThirdImgCard = categoryThirdImgCard;
    this.firstCardCell = firstCardCell;
    this.rightCategoryDesc = rightCategoryDesc;
    this.rightCategoryImg = rightCategoryImg;
    this.rightCategoryName = rightCategoryName;
    this.secondCardCell = secondCardCell;
    this.thirdCardCell = thirdCardCell;
    this.thirdCategoryDesc = thirdCategoryDesc;
    this.thirdCategoryImg = thirdCategoryImg;
    this.thirdCategoryName = thirdCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no layout params are generated for the root, and its XML layout_
   * attributes are not used until a parent assigns params.
   */
  @NonNull
  public static ItemStaggeredCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStaggeredCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflated root is returned instead of parent; parent only lends layout
    // params here.
    View root = inflater.inflate(R.layout.item_staggered_category, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required view below rootView in declaration order. rootView must be a
   * ConstraintLayout, or the final cast throws a ClassCastException once every lookup has
   * succeeded.
   */
  @NonNull
  public static ItemStaggeredCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break from this block means a lookup returned null; id then still holds the id being
    // searched for.
    missingId: {
      id = R.id.category_desc;
      // The lookup result is cast to the local's declared type, so a view of another class under
      // category_desc raises a ClassCastException rather than giving null.
      TextView categoryDesc = ViewBindings.findChildViewById(rootView, id);
      if (categoryDesc == null) {
        break missingId;
      }

      id = R.id.categoryImg;
      GifImageView categoryImg = ViewBindings.findChildViewById(rootView, id);
      if (categoryImg == null) {
        break missingId;
      }

      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.categoryOneImgCard;
      CardView categoryOneImgCard = ViewBindings.findChildViewById(rootView, id);
      if (categoryOneImgCard == null) {
        break missingId;
      }

      id = R.id.categorySecondImgCard;
      CardView categorySecondImgCard = ViewBindings.findChildViewById(rootView, id);
      if (categorySecondImgCard == null) {
        break missingId;
      }

      id = R.id.categoryThirdImgCard;
      CardView categoryThirdImgCard = ViewBindings.findChildViewById(rootView, id);
      if (categoryThirdImgCard == null) {
        break missingId;
      }

      id = R.id.firstCardCell;
      ConstraintLayout firstCardCell = ViewBindings.findChildViewById(rootView, id);
      if (firstCardCell == null) {
        break missingId;
      }

      // Lookups follow the cells in order, first, right and third; if views from several cells are
      // missing, the earliest in this sequence is the one reported.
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

      id = R.id.secondCardCell;
      ConstraintLayout secondCardCell = ViewBindings.findChildViewById(rootView, id);
      if (secondCardCell == null) {
        break missingId;
      }

      id = R.id.thirdCardCell;
      ConstraintLayout thirdCardCell = ViewBindings.findChildViewById(rootView, id);
      if (thirdCardCell == null) {
        break missingId;
      }

      id = R.id.third_category_desc;
      TextView thirdCategoryDesc = ViewBindings.findChildViewById(rootView, id);
      if (thirdCategoryDesc == null) {
        break missingId;
      }

      id = R.id.third_category_img;
      ImageView thirdCategoryImg = ViewBindings.findChildViewById(rootView, id);
      if (thirdCategoryImg == null) {
        break missingId;
      }

      id = R.id.third_category_name;
      TextView thirdCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (thirdCategoryName == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the root is cast here because it was never
      // looked up.
      return new ItemStaggeredCategoryBinding((ConstraintLayout) rootView, categoryDesc,
          categoryImg, categoryName, categoryOneImgCard, categorySecondImgCard,
          categoryThirdImgCard, firstCardCell, rightCategoryDesc, rightCategoryImg,
          rightCategoryName, secondCardCell, thirdCardCell, thirdCategoryDesc, thirdCategoryImg,
          thirdCategoryName);
    }
    // Produces the package:type/entry name; for example, if third_category_name alone is absent,
    // the message ends with :id/third_category_name after fourteen successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id appears in the message, because the later lookups are skipped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
