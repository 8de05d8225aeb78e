/*
 * Binds the item_staggered_one_category layout, a LinearLayout root holding a single category
 * card, to five typed child views. The inflate overloads create the tree and pass its root to
 * bind, which looks up each child by id in turn. The first missing id aborts binding with a
 * NullPointerException naming it.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemStaggeredOneCategoryBinding implements ViewBinding {
  /**
   * getRoot returns this; bind casts the incoming view to LinearLayout, so a different root class
   * fails at the return in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryDesc;

  @NonNull
  public final GifImageView categoryImg;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final CardView categoryOneImgCard;

  @NonNull
  public final ConstraintLayout singleCardView;

  /**
   * Private; bind constructs every instance after checking that each argument is non-null.
   */
  private ItemStaggeredOneCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryDesc, @NonNull GifImageView categoryImg,
      @NonNull TextView categoryName, @NonNull CardView categoryOneImgCard,
      @NonNull ConstraintLayout singleCardView) {
    this.rootView = rootView;
    this.categoryDesc = categoryDesc;
    this.categoryImg = categoryImg;
    this.categoryName = categoryName;
    this.categoryOneImgCard = categoryOneImgCard;
    this.singleCardView = singleCardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStaggeredOneCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStaggeredOneCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the root, not parent, is returned; with a null parent, no layout params are
    // generated for the root.
    View root = inflater.inflate(R.layout.item_staggered_one_category, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the five children below rootView, in order, before the root cast, so a missing child
   * is reported before a wrong root class would be.
   */
  @NonNull
  public static ItemStaggeredOneCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.category_desc;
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

      // singleCardView is a ConstraintLayout child under the LinearLayout root, not the root
      // itself, so it is found by lookup rather than by casting.
      id = R.id.singleCardView;
      ConstraintLayout singleCardView = ViewBindings.findChildViewById(rootView, id);
      if (singleCardView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed, so every stored reference is non-null.
      return new ItemStaggeredOneCategoryBinding((LinearLayout) rootView, categoryDesc,
          categoryImg, categoryName, categoryOneImgCard, singleCardView);
    }
    // Names the first missing id in package:type/entry form, such as <package>:id/singleCardView
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
