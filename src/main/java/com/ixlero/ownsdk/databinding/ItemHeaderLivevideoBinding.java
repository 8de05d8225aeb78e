/*
 * Wraps the item_header_livevideo layout, exposing its cell container, two header text views and a
 * RecyclerView of videos as final fields. inflate creates the view tree and defers to bind, which
 * looks up the four children in a fixed order. bind either returns a fully populated binding or
 * throws a NullPointerException carrying the name of the first absent view. The root itself is
 * reached through getRoot as a LinearLayout.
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

public final class ItemHeaderLivevideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout defaultCellView;

  @NonNull
  public final TextView shopHeaderDesc;

  @NonNull
  public final TextView shopHeaderName;

  @NonNull
  public final RecyclerView videosRv;

  /**
   * Only bind calls this, once all four children have been found.
   */
  private ItemHeaderLivevideoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout defaultCellView, @NonNull TextView shopHeaderDesc,
      @NonNull TextView shopHeaderName, @NonNull RecyclerView videosRv) {
    this.rootView = rootView;
    this.defaultCellView = defaultCellView;
    this.shopHeaderDesc = shopHeaderDesc;
    this.shopHeaderName = shopHeaderName;
    this.videosRv = videosRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderLivevideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches here; a non-null parent only shapes the root's layout params.
   * Adding to the parent is a separate step taken just when attachToParent is true, which needs a
   * non-null parent.
   */
  @NonNull
  public static ItemHeaderLivevideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_header_livevideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderLivevideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order decides which ID is reported. If both shopHeaderName and videosRv are
    // missing, only shopHeaderName appears in the exception, because the search stops at the first
    // null.
    missingId: {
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

      id = R.id.videosRv;
      RecyclerView videosRv = ViewBindings.findChildViewById(rootView, id);
      if (videosRv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ItemHeaderLivevideoBinding((LinearLayout) rootView, defaultCellView,
          shopHeaderDesc, shopHeaderName, videosRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
