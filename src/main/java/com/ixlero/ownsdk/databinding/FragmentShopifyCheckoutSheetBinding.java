/*
 * Wraps the fragment_shopify_checkout_sheet layout, whose root LinearLayout is the only view this
 * binding exposes; inflate inflates the layout and bind just checks and casts the root.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlero.ownsdk.R;

public final class FragmentShopifyCheckoutSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentShopifyCheckoutSheetBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopifyCheckoutSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopifyCheckoutSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shopify_checkout_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopifyCheckoutSheetBinding bind(@NonNull View rootView) {
    // Needed because no child lookups run here: casting null succeeds, so without this check bind
    // would build a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only type check; a layout whose root is not a LinearLayout fails here with
    // ClassCastException.
    return new FragmentShopifyCheckoutSheetBinding((LinearLayout) rootView);
  }
}
