/*
 * Gives typed, ready-made access to the views of the item_shop_category layout: a CardView root
 * holding a GifImageView and a TextView. Both inflate overloads end in bind, and bind looks each
 * child up once, so callers read the public fields afterwards instead of searching the view tree
 * again.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemShopCategoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final GifImageView categoryImg;

  @NonNull
  public final TextView categoryName;

  private ItemShopCategoryBinding(@NonNull CardView rootView,
      @NonNull GifImageView categoryImg, @NonNull TextView categoryName) {
    this.rootView = rootView;
    this.categoryImg = categoryImg;
    this.categoryName = categoryName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new CardView root rather than
    // the parent. A given parent still supplies LayoutParams, and attaching is done by hand on the
    // next lines.
    View root = inflater.inflate(R.layout.item_shop_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopCategoryBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. When a lookup returns null and the block is left, id
    // still holds the first missing view's id for the error message.
    missingId: {
      id = R.id.category_img;
      GifImageView categoryImg = ViewBindings.findChildViewById(rootView, id);
      if (categoryImg == null) {
        break missingId;
      }

      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a view whose root is not a CardView,
      // such as the root of another layout that happens to contain these two ids.
      return new ItemShopCategoryBinding((CardView) rootView, categoryImg, categoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
