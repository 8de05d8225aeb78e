/*
 * Gives typed access to the single image view in the item_logo_tab layout, whose root is a
 * LinearLayout. Both inflate overloads hand the inflated root to bind. bind returns the holder
 * only when the view with id appCommercialIv is found, and otherwise throws an exception naming
 * that id.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemLogoTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appCommercialIv;

  private ItemLogoTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView appCommercialIv) {
    this.rootView = rootView;
    this.appCommercialIv = appCommercialIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogoTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogoTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params but is not attached here; with attachToParent
    // true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_logo_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogoTabBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break can only mean appCommercialIv was missing, and id already holds it
    // for the message.
    missingId: {
      id = R.id.appCommercialIv;
      ImageView appCommercialIv = ViewBindings.findChildViewById(rootView, id);
      if (appCommercialIv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemLogoTabBinding((LinearLayout) rootView, appCommercialIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
