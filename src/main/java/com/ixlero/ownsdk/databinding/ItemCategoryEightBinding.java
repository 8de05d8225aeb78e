/*
 * Gives typed access to the item_category_eight layout: a LinearLayout root and four child views,
 * namely a GIF image, two CardViews and a text view. Either inflate overload builds the tree and
 * hands it to bind. bind finds the four children by id in order, throws on the first missing one,
 * and only then constructs the holder.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemCategoryEightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView categoryImg;

  @NonNull
  public final CardView categoryImgCard;

  @NonNull
  public final TextView categoryName;

  /**
   * A CardView child reached by lookup, distinct from the LinearLayout returned by getRoot().
   */
  @NonNull
  public final CardView parentView;

  private ItemCategoryEightBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView categoryImg, @NonNull CardView categoryImgCard,
      @NonNull TextView categoryName, @NonNull CardView parentView) {
    this.rootView = rootView;
    this.categoryImg = categoryImg;
    this.categoryImgCard = categoryImgCard;
    this.categoryName = categoryName;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryEightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryEightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root LayoutParams for that parent.
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_category_eight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryEightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a null result leaves it naming the missing view. For
    // example, a missing category_name leaves id at R.id.category_name and skips the parentView
    // lookup.
    missingId: {
      id = R.id.category_img;
      GifImageView categoryImg = ViewBindings.findChildViewById(rootView, id);
      if (categoryImg == null) {
        break missingId;
      }

      id = R.id.categoryImgCard;
      CardView categoryImgCard = ViewBindings.findChildViewById(rootView, id);
      if (categoryImgCard == null) {
        break missingId;
      }

      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.parentView;
      CardView parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException, after all four
      // lookups have succeeded.
      return new ItemCategoryEightBinding((LinearLayout) rootView, categoryImg, categoryImgCard,
          categoryName, parentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
