/*
 * Wraps the item_image_slide_one layout, exposing its one product image view on a ConstraintLayout
 * root. inflate builds the tree and calls bind. bind returns a binding only if the image view is
 * found and otherwise throws a NullPointerException with that view's resource name.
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

public final class ItemImageSlideOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView productImageIv;

  /**
   * Called only from bind after productImageIv is confirmed non-null.
   */
  private ItemImageSlideOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView productImageIv) {
    this.rootView = rootView;
    this.productImageIv = productImageIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageSlideOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; with attachToParent true the root is added to a parent that must
   * then be non-null.
   */
  @NonNull
  public static ItemImageSlideOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_slide_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageSlideOneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only one view is required, so the exception, if thrown, always names productImageIv.
    missingId: {
      id = R.id.productImageIv;
      ImageView productImageIv = ViewBindings.findChildViewById(rootView, id);
      if (productImageIv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemImageSlideOneBinding((ConstraintLayout) rootView, productImageIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
