/*
 * Binds the item_prod_temp_content layout, a LinearLayout root with two text views and a WebView,
 * to typed fields. The inflate methods hand the root to bind, which throws a NullPointerException
 * naming the first child ID it cannot find.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemProdTempContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemDescTv;

  @NonNull
  public final TextView labelTv;

  /**
   * Typed as android.webkit.WebView, so the layout must declare a WebView or a subclass for this
   * ID.
   */
  @NonNull
  public final WebView webView;

  private ItemProdTempContentBinding(@NonNull LinearLayout rootView, @NonNull TextView itemDescTv,
      @NonNull TextView labelTv, @NonNull WebView webView) {
    this.rootView = rootView;
    this.itemDescTv = itemDescTv;
    this.labelTv = labelTv;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProdTempContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProdTempContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached by the inflater, and parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_prod_temp_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProdTempContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run itemDescTv, labelTv, webView, so a layout missing both labelTv and webView
      // reports labelTv.
      id = R.id.itemDescTv;
      TextView itemDescTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDescTv == null) {
        break missingId;
      }

      id = R.id.labelTv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only with all three views found; rootView must be a LinearLayout for the cast.
      return new ItemProdTempContentBinding((LinearLayout) rootView, itemDescTv, labelTv, webView);
    }
    // The numeric ID is turned into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
