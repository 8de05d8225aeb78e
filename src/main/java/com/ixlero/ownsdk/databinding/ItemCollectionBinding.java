/*
 * Gives typed access to the item_collection layout, whose root must be a LinearLayout holding a
 * title TextView and a nested RecyclerView. Both inflate overloads end in bind, and bind is the
 * only caller of the private constructor. A returned binding therefore always holds non-null views
 * that were checked when it was created, so callers can use its fields without null checks.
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

public final class ItemCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView styleName;

  @NonNull
  public final RecyclerView subCollectionRv;

  /**
   * Private, so no binding exists until bind has found every child; the final fields never change
   * afterwards.
   */
  private ItemCollectionBinding(@NonNull LinearLayout rootView, @NonNull TextView styleName,
      @NonNull RecyclerView subCollectionRv) {
    this.rootView = rootView;
    this.styleName = styleName;
    this.subCollectionRv = subCollectionRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes have no parent to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the inflated root, which bind
    // needs; the parent still supplies layout params. Passing attachToParent as true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.style_name;
      TextView styleName = ViewBindings.findChildViewById(rootView, id);
      if (styleName == null) {
        break missingId;
      }

      id = R.id.subCollectionRv;
      RecyclerView subCollectionRv = ViewBindings.findChildViewById(rootView, id);
      if (subCollectionRv == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout; any other view type throws
      // ClassCastException here.
      return new ItemCollectionBinding((LinearLayout) rootView, styleName, subCollectionRv);
    }
    // id still holds the lookup that failed, so a missing style_name is reported by its full
    // resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
