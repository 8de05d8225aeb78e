/*
 * Binds the item_shop_inner_option layout, a ConstraintLayout root with one ImageView and two
 * TextViews, into public final fields. The inflate overloads and bind form one pipeline: inflate
 * creates the tree and optionally attaches it, and bind validates that all three children exist
 * before building the object.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemShopInnerOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final TextView optionNameTv;

  @NonNull
  public final TextView soldTv;

  /**
   * Only bind calls this, so every field it receives has already passed a null check.
   */
  private ItemShopInnerOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView9, @NonNull TextView optionNameTv, @NonNull TextView soldTv) {
    this.rootView = rootView;
    this.imageView9 = imageView9;
    this.optionNameTv = optionNameTv;
    this.soldTv = soldTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopInnerOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopInnerOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root. Attaching manually
    // afterwards keeps that return value the same either way.
    View root = inflater.inflate(R.layout.item_shop_inner_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopInnerOptionBinding bind(@NonNull View rootView) {
    int id;
    // imageView9, optionNameTv and soldTv are searched in that order. The first null leaves the
    // block, and id then identifies that view for the exception below.
    missingId: {
      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.optionNameTv;
      TextView optionNameTv = ViewBindings.findChildViewById(rootView, id);
      if (optionNameTv == null) {
        break missingId;
      }

      id = R.id.soldTv;
      TextView soldTv = ViewBindings.findChildViewById(rootView, id);
      if (soldTv == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException if bind receives a view
      // from a layout with a different root type.
      return new ItemShopInnerOptionBinding((ConstraintLayout) rootView, imageView9, optionNameTv,
          soldTv);
    }
    // Reached only through a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
