/*
 * Gives typed access to the item_html_type layout, a LinearLayout root holding a WebView and a
 * CoordinatorLayout. inflate creates the tree and forwards it to bind. bind requires both children
 * and either returns a complete binding or throws a NullPointerException that names the first
 * missing ID.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemHtmlTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView cellWebView;

  @NonNull
  public final CoordinatorLayout coordinateLayout;

  /**
   * Private, so every instance comes from bind with non-null views.
   */
  private ItemHtmlTypeBinding(@NonNull LinearLayout rootView, @NonNull WebView cellWebView,
      @NonNull CoordinatorLayout coordinateLayout) {
    this.rootView = rootView;
    this.cellWebView = cellWebView;
    this.coordinateLayout = coordinateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHtmlTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is never attached by the inflater itself; it is added afterwards only for
   * attachToParent true, which then needs a non-null parent.
   */
  @NonNull
  public static ItemHtmlTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_html_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHtmlTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The WebView is checked first. If it is absent, the CoordinatorLayout is never looked up and
    // the error names cellWebView.
    missingId: {
      id = R.id.cellWebView;
      WebView cellWebView = ViewBindings.findChildViewById(rootView, id);
      if (cellWebView == null) {
        break missingId;
      }

      id = R.id.coordinateLayout;
      CoordinatorLayout coordinateLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinateLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemHtmlTypeBinding((LinearLayout) rootView, cellWebView, coordinateLayout);
    }
    // Resolves the remembered ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
