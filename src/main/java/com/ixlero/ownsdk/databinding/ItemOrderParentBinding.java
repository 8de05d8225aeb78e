/*
 * Binds the item_order_parent layout, whose LinearLayout root must contain a TextView and a
 * RecyclerView. inflate builds the view tree and passes its root to bind. bind looks up both views
 * and returns a binding only if both are found, and otherwise throws, naming the first missing id.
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

public final class ItemOrderParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadMoreTv;

  /**
   * Only referenced here: this class sets no adapter or layout manager, so the code that holds the
   * binding must supply them.
   */
  @NonNull
  public final RecyclerView ordersRv;

  private ItemOrderParentBinding(@NonNull LinearLayout rootView, @NonNull TextView loadMoreTv,
      @NonNull RecyclerView ordersRv) {
    this.rootView = rootView;
    this.loadMoreTv = loadMoreTv;
    this.ordersRv = ordersRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when non-null, shapes the root's layout parameters. Attaching is done separately
    // below and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_order_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderParentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // loadMoreTv is looked up first. If it is missing, ordersRv is never looked up and the message
    // names loadMoreTv.
    missingId: {
      id = R.id.loadMoreTv;
      TextView loadMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreTv == null) {
        break missingId;
      }

      id = R.id.ordersRv;
      RecyclerView ordersRv = ViewBindings.findChildViewById(rootView, id);
      if (ordersRv == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast requires the root passed to bind to be a
      // LinearLayout.
      return new ItemOrderParentBinding((LinearLayout) rootView, loadMoreTv, ordersRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
