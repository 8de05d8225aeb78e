/*
 * Wraps the item_prod_temp_size_guide layout: a ConstraintLayout root with one TextView, looked up
 * by the id size_GuideTv. Both inflate overloads end in bind. bind is the only path to the private
 * constructor, and it throws instead of returning a binding that lacks that TextView.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemProdTempSizeGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sizeGuideTv;

  private ItemProdTempSizeGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sizeGuideTv) {
    this.rootView = rootView;
    this.sizeGuideTv = sizeGuideTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProdTempSizeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProdTempSizeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the check below, so the
    // inflater returns the layout root itself.
    View root = inflater.inflate(R.layout.item_prod_temp_size_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProdTempSizeGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // The sizeGuideTv field comes from the id size_GuideTv. A layout without a view carrying
      // that id makes the lookup return null, and the exception then reports size_GuideTv.
      id = R.id.size_GuideTv;
      TextView sizeGuideTv = ViewBindings.findChildViewById(rootView, id);
      if (sizeGuideTv == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root class throws ClassCastException at this
      // cast.
      return new ItemProdTempSizeGuideBinding((ConstraintLayout) rootView, sizeGuideTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
