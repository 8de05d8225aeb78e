/*
 * Binds the shop category header layout, a LinearLayout root holding a category RecyclerView, a
 * second LinearLayout, a scrolling pager indicator and two TextViews. inflate reads
 * R.layout.header_shop_category and passes the root to bind. bind finds each child in order and
 * throws NullPointerException naming the first id not found. Only a complete set of five views
 * produces an instance.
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

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class HeaderShopCategoryBinding implements ViewBinding {
  /**
   * The root is also a LinearLayout, but it is a separate view from defaultCellView, which is
   * found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView categoryRv;

  @NonNull
  public final LinearLayout defaultCellView;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final TextView shopHeaderDesc;

  @NonNull
  public final TextView shopHeaderName;

  private HeaderShopCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView categoryRv, @NonNull LinearLayout defaultCellView,
      @NonNull ScrollingPagerIndicator indicator, @NonNull TextView shopHeaderDesc,
      @NonNull TextView shopHeaderName) {
    this.rootView = rootView;
    this.categoryRv = categoryRv;
    this.defaultCellView = defaultCellView;
    this.indicator = indicator;
    this.shopHeaderDesc = shopHeaderDesc;
    this.shopHeaderName = shopHeaderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderShopCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller places the returned root and its layout params
    // are not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderShopCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. When attachToParent is true it must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.header_shop_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderShopCategoryBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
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

      id = R.id.indicator;
      // The indicator comes from an external pager-indicator library. The generic lookup casts the
      // found view to ScrollingPagerIndicator, so a view of another class under this id throws
      // ClassCastException.
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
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

      // The cast requires the layout root to be a LinearLayout, matching getRoot's return type.
      return new HeaderShopCategoryBinding((LinearLayout) rootView, categoryRv, defaultCellView,
          indicator, shopHeaderDesc, shopHeaderName);
    }
    // Example: with categoryRv, defaultCellView and indicator present but shopHeaderDesc absent,
    // id is R.id.shopHeaderDesc at the break. The message names it, and shopHeaderName is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
