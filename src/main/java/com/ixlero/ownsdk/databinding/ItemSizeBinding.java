/*
 * Binds the item_size layout: a ConstraintLayout root holding a TextView and an ImageView. The
 * inflate overloads delegate to bind. bind looks up both children once and either returns a
 * binding with both fields set or throws naming the first one not found.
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

public final class ItemSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final ImageView redLineIv;

  private ItemSizeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemText,
      @NonNull ImageView redLineIv) {
    this.rootView = rootView;
    this.itemText = itemText;
    this.redLineIv = redLineIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is left detached, without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the ConstraintLayout root. Attaching to
    // parent, when requested, follows as a separate step.
    View root = inflater.inflate(R.layout.item_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSizeBinding bind(@NonNull View rootView) {
    int id;
    // itemText is searched first, then redLineIv. If both are missing, the message reports only
    // itemText, because the first break skips the second lookup.
    missingId: {
      id = R.id.itemText;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.redLineIv;
      ImageView redLineIv = ViewBindings.findChildViewById(rootView, id);
      if (redLineIv == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the root is of another type.
      return new ItemSizeBinding((ConstraintLayout) rootView, itemText, redLineIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
