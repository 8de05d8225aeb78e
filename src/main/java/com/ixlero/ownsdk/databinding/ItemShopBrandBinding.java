/*
 * Binds the item_shop_brand layout, a ConstraintLayout root with one required ImageView. inflate
 * builds the tree and passes it to bind. bind finds category_img and returns the holder, or throws
 * NullPointerException naming category_img if it is absent.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemShopBrandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView categoryImg;

  /**
   * Only bind calls this, after category_img was found, so categoryImg is never null.
   */
  private ItemShopBrandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView categoryImg) {
    this.rootView = rootView;
    this.categoryImg = categoryImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the new root is bound, not parent. attachToParent true
   * needs a non-null parent for addView.
   */
  @NonNull
  public static ItemShopBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shop_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopBrandBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if missing, leaves the block with its id.
    int id;
    missingId: {
      // The layout id category_img backs the field categoryImg.
      id = R.id.category_img;
      ImageView categoryImg = ViewBindings.findChildViewById(rootView, id);
      if (categoryImg == null) {
        break missingId;
      }

      // If the ImageView was found but the root is not a ConstraintLayout, this cast throws
      // ClassCastException.
      return new ItemShopBrandBinding((ConstraintLayout) rootView, categoryImg);
    }
    // The only id that can be reported is category_img, so the message always names that one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
