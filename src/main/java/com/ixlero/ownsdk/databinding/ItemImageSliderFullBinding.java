/*
 * Binds the item_image_slider_full layout, which has a ConstraintLayout root and a single product
 * image view. Both inflate overloads end in bind, which either returns the binding or throws a
 * NullPointerException naming productImageIv when that view is not under the root.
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

public final class ItemImageSliderFullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView productImageIv;

  /**
   * Private, so an instance exists only after bind has found the image view.
   */
  private ItemImageSliderFullBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemImageSliderFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only informs layout params during inflation; it receives the root through addView
   * only when attachToParent is true, and must then be non-null.
   */
  @NonNull
  public static ItemImageSliderFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_slider_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageSliderFullBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A single lookup, so a failure here is the only way to reach the exception below.
    missingId: {
      id = R.id.productImageIv;
      ImageView productImageIv = ViewBindings.findChildViewById(rootView, id);
      if (productImageIv == null) {
        break missingId;
      }

      // ClassCastException results if the layout's root is not a ConstraintLayout.
      return new ItemImageSliderFullBinding((ConstraintLayout) rootView, productImageIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
