/*
 * Gives typed access to the item_custom_text layout, a LinearLayout root with a description text,
 * a header LinearLayout and a header name text. Each inflate overload hands its root to bind,
 * which requires the three children before calling the private constructor. A binding therefore
 * never exists with a missing view.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemCustomTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final LinearLayout headerCl;

  /**
   * Looked up by R.id.headerName, an ID distinct from R.id.header_name, which other bindings use
   * for their header text.
   */
  @NonNull
  public final TextView headerName;

  /**
   * Private; only bind calls it, with every lookup already successful.
   */
  private ItemCustomTextBinding(@NonNull LinearLayout rootView, @NonNull TextView descTv,
      @NonNull LinearLayout headerCl, @NonNull TextView headerName) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.headerCl = headerCl;
    this.headerName = headerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the root itself; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_custom_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // Checked in the order descTv, headerCl, headerName; the first absent ID decides the message.
    missingId: {
      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.headerCl;
      LinearLayout headerCl = ViewBindings.findChildViewById(rootView, id);
      if (headerCl == null) {
        break missingId;
      }

      id = R.id.headerName;
      TextView headerName = ViewBindings.findChildViewById(rootView, id);
      if (headerName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or a ClassCastException is raised.
      return new ItemCustomTextBinding((LinearLayout) rootView, descTv, headerCl, headerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
