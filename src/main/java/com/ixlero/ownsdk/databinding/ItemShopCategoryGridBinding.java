/*
 * Binds the item_shop_category_grid layout: a LinearLayout root holding a RecyclerView, a nested
 * LinearLayout and two TextViews. Each inflate overload ends in bind. bind resolves the four
 * children in a fixed order and either returns a binding whose fields are all non-null or throws,
 * so no partly filled instance is ever built.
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

public final class ItemShopCategoryGridBinding implements ViewBinding {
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

  private ItemShopCategoryGridBinding(@NonNull LinearLayout rootView,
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
  public static ItemShopCategoryGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached shortcut: with no parent the root gets no container LayoutParams, and the caller
    // must attach it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopCategoryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root instead of the parent. The parent,
    // when present, only shapes LayoutParams, and attaching happens below only when asked.
    View root = inflater.inflate(R.layout.item_shop_category_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopCategoryGridBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single failure exit: any null lookup breaks out past the
    // constructor. The order is categoryRv, defaultCellView, shopHeaderDesc, shopHeaderName. If
    // defaultCellView is absent, the message names it and the two header views are never searched.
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

      return new ItemShopCategoryGridBinding((LinearLayout) rootView, categoryRv, defaultCellView,
          shopHeaderDesc, shopHeaderName);
    }
    // getResourceName turns the numeric id into its readable resource name, so the exception
    // message says which view the layout lacks rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
