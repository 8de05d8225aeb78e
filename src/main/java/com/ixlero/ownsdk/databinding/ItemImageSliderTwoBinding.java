/*
 * Holds the item_image_slider_two layout's ConstraintLayout root and its product image view.
 * inflate builds the view tree and passes it to bind. bind finds the image by ID and returns a
 * binding, or throws a NullPointerException naming that ID when the view is missing.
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

public final class ItemImageSliderTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView productImageIv;

  /**
   * Reached only from bind, with a view already checked for null.
   */
  private ItemImageSliderTwoBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemImageSliderTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is kept out of inflation and done explicitly below. A true flag with a null parent
   * makes addView throw.
   */
  @NonNull
  public static ItemImageSliderTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_slider_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageSliderTwoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If productImageIv is absent, id still holds its ID when the block is left, and that ID feeds
    // the error message.
    missingId: {
      id = R.id.productImageIv;
      ImageView productImageIv = ViewBindings.findChildViewById(rootView, id);
      if (productImageIv == null) {
        break missingId;
      }

      // The root is cast, so it has to be a ConstraintLayout.
      return new ItemImageSliderTwoBinding((ConstraintLayout) rootView, productImageIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
