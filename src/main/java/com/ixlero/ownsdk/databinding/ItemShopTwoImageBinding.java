/*
 * Binds the item_shop_two_image layout. It exposes the same four view ids as the
 * item_shop_category_grid binding: a RecyclerView, a nested LinearLayout and two header TextViews
 * under a LinearLayout root. inflate produces the view tree and passes it to bind. bind either
 * returns a binding with every field set or throws naming the first absent view, so callers can
 * use the fields without null checks.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemShopTwoImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView categoryRv;

  @NonNull
  public final LinearLayout defaultCellView;

  @NonNull
  public final TextView shopHeaderDesc;

  @NonNull
  public final TextView shopHeaderName;

  private ItemShopTwoImageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView categoryRv, @NonNull LinearLayout defaultCellView,
      @NonNull TextView shopHeaderDesc, @NonNull TextView shopHeaderName) {
    this.rootView = rootView;
    this.categoryRv = categoryRv;
    this.defaultCellView = defaultCellView;
    this.shopHeaderDesc = shopHeaderDesc;
    this.shopHeaderName = shopHeaderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopTwoImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and attachToParent false, leaving attachment to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopTwoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, not the parent. The
    // parent, if any, only supplies LayoutParams before the optional manual addView.
    View root = inflater.inflate(R.layout.item_shop_two_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopTwoImageBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookups is categoryRv, defaultCellView, shopHeaderDesc, shopHeaderName. Breaking
    // out on the first null skips the rest, so only one missing view is ever reported even if
    // several are absent.
    missingId: {
      id = R.id.categoryRv;
      RecyclerView categoryRv = ViewBindings.findChildViewById(rootView, id);
      if (categoryRv == null) {
        break missingId;
      }

      id = R.id.defaultCellView;
      LinearLayout defaultCellView = ViewBindings.findChildViewById(rootView, id);
      if (defaultCellView == null) {
        break missingId;
      }

      id = R.id.shopHeaderDesc;
      TextView shopHeaderDesc = ViewBindings.findChildViewById(rootView, id);
      if (shopHeaderDesc == null) {
        break missingId;
      }

      id = R.id.shopHeaderName;
      TextView shopHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (shopHeaderName == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException when bind is given a root of another
      // type.
      return new ItemShopTwoImageBinding((LinearLayout) rootView, categoryRv, defaultCellView,
          shopHeaderDesc, shopHeaderName);
    }
    // id at this point is the last value assigned before the break, which is the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
