/*
 * Wraps payment_view_dialog, a CardView whose one required child is a WebView. The inflate
 * overloads inflate the layout detached, optionally add it to a parent, then bind looks up the
 * WebView. A missing WebView raises a NullPointerException naming its ID.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class PaymentViewDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final WebView webView;

  /**
   * Private: instances come only from bind, after the WebView lookup has succeeded.
   */
  private PaymentViewDialogBinding(@NonNull CardView rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.payment_view_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentViewDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to CardView here, after the WebView is found, so a wrong root type throws
      // ClassCastException only in that case.
      return new PaymentViewDialogBinding((CardView) rootView, webView);
    }
    // id can only be R.id.webView here, the single lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
