/*
 * Binds the item_menu_items layout, whose ConstraintLayout root must contain an ImageView and a
 * TextView with the ids looked up in bind. Both inflate overloads end in bind. bind either returns
 * a binding holding all three views or throws when a lookup fails.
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

public final class ItemMenuItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView innerMenuImageIv;

  @NonNull
  public final TextView innerMenuName;

  private ItemMenuItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView innerMenuImageIv, @NonNull TextView innerMenuName) {
    this.rootView = rootView;
    this.innerMenuImageIv = innerMenuImageIv;
    this.innerMenuName = innerMenuName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it supplies layout parameters for the inflated root. The root is
    // attached below only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_menu_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuItemsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in order, innerMenuImageIv first. A null from either one breaks to the throw
    // below, with id naming that view. rootView is cast to ConstraintLayout only after both views
    // are found.
    missingId: {
      id = R.id.innerMenuImageIv;
      ImageView innerMenuImageIv = ViewBindings.findChildViewById(rootView, id);
      if (innerMenuImageIv == null) {
        break missingId;
      }

      id = R.id.innerMenuName;
      TextView innerMenuName = ViewBindings.findChildViewById(rootView, id);
      if (innerMenuName == null) {
        break missingId;
      }

      return new ItemMenuItemsBinding((ConstraintLayout) rootView, innerMenuImageIv, innerMenuName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
