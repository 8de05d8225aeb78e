/*
 * Binds the item_shop_new layout: a CardView root with an ImageView and a TextView. The inflate
 * overloads delegate to bind, which finds both children once and throws if either is absent. The
 * returned object keeps those references for the life of the view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemShopNewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView categoryImg;

  @NonNull
  public final TextView categoryName;

  private ItemShopNewBinding(@NonNull CardView rootView, @NonNull ImageView categoryImg,
      @NonNull TextView categoryName) {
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
  public static ItemShopNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no container LayoutParams yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the CardView root. A supplied parent affects only
    // LayoutParams until it is added below.
    View root = inflater.inflate(R.layout.item_shop_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopNewBinding bind(@NonNull View rootView) {
    int id;
    // category_img is looked up before category_name. findChildViewById's result is assigned to an
    // ImageView, so a view under that id that is not an ImageView fails with ClassCastException
    // instead of a null.
    missingId: {
      id = R.id.category_img;
      ImageView categoryImg = ViewBindings.findChildViewById(rootView, id);
      if (categoryImg == null) {
        break missingId;
      }

      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // The CardView cast assumes the layout's root element is a CardView; any other root type
      // throws here.
      return new ItemShopNewBinding((CardView) rootView, categoryImg, categoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
