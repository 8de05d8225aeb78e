/*
 * Gives typed access to the item_custom_prod_block layout, whose LinearLayout root is also exposed
 * as customBlockParent. bind performs no child lookups: it checks the root for null and casts it
 * twice. Both inflate overloads end in that same bind.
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

public final class ItemCustomProdBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as getRoot(), since bind fills both from one root.
   */
  @NonNull
  public final LinearLayout customBlockParent;

  private ItemCustomProdBlockBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customBlockParent) {
    this.rootView = rootView;
    this.customBlockParent = customBlockParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomProdBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomProdBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind always receives the layout root; attaching by hand needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_custom_prod_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomProdBlockBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here with a message naming
    // the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no ID search, any LinearLayout root is accepted; any other type throws
    // ClassCastException.
    LinearLayout customBlockParent = (LinearLayout) rootView;

    return new ItemCustomProdBlockBinding((LinearLayout) rootView, customBlockParent);
  }
}
