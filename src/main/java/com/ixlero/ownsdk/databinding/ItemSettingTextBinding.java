/*
 * Binds the item_setting_text layout, whose root is a LinearLayout holding a header TextView, an
 * ImageView and a ConstraintLayout. inflate builds the tree and hands it to bind. bind looks up
 * headerNameView, tab_image and textClLayout in that order, and throws NullPointerException naming
 * the first one absent.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemSettingTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerNameView;

  @NonNull
  public final ImageView tabImage;

  @NonNull
  public final ConstraintLayout textClLayout;

  /**
   * Only bind calls this, after all three lookups found their views, so no field is ever null.
   */
  private ItemSettingTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerNameView, @NonNull ImageView tabImage,
      @NonNull ConstraintLayout textClLayout) {
    this.rootView = rootView;
    this.headerNameView = headerNameView;
    this.tabImage = tabImage;
    this.textClLayout = textClLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false so the inflated root, not parent, is bound. attachToParent true
   * needs a non-null parent, because addView dereferences it.
   */
  @NonNull
  public static ItemSettingTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; its three ids must exist beneath it or this throws.
   */
  @NonNull
  public static ItemSettingTextBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.headerNameView;
      TextView headerNameView = ViewBindings.findChildViewById(rootView, id);
      if (headerNameView == null) {
        break missingId;
      }

      // The layout id is tab_image while the field is tabImage.
      id = R.id.tab_image;
      ImageView tabImage = ViewBindings.findChildViewById(rootView, id);
      if (tabImage == null) {
        break missingId;
      }

      id = R.id.textClLayout;
      ConstraintLayout textClLayout = ViewBindings.findChildViewById(rootView, id);
      if (textClLayout == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after the lookups succeed, so a wrong root type surfaces
      // here as ClassCastException.
      return new ItemSettingTextBinding((LinearLayout) rootView, headerNameView, tabImage,
          textClLayout);
    }
    // id names the first missing view; if headerNameView is absent, no later id is searched at
    // all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
