/*
 * Gives typed access to the item_image_spot_light layout, a ConstraintLayout root containing a
 * cell container, a header container with name and description text, and a RecyclerView. inflate
 * creates the tree and delegates to bind. bind resolves the five children in a fixed order and
 * constructs the binding only if all are present. The first absent child stops the search and
 * produces a NullPointerException with its resource name.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemImageSpotLightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout defaultCellView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final LinearLayout headerCl;

  @NonNull
  public final TextView headerName;

  @NonNull
  public final RecyclerView imageSpotlightRv;

  /**
   * Private, so callers get instances only from bind or inflate, each field already non-null.
   */
  private ItemImageSpotLightBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout defaultCellView, @NonNull TextView descTv,
      @NonNull LinearLayout headerCl, @NonNull TextView headerName,
      @NonNull RecyclerView imageSpotlightRv) {
    this.rootView = rootView;
    this.defaultCellView = defaultCellView;
    this.descTv = descTv;
    this.headerCl = headerCl;
    this.headerName = headerName;
    this.imageSpotlightRv = imageSpotlightRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageSpotLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only determines layout params while inflating. The root is added to it
   * afterwards just for attachToParent true, which needs a non-null parent.
   */
  @NonNull
  public static ItemImageSpotLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_spot_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageSpotLightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run defaultCellView, descTv, headerCl, headerName, imageSpotlightRv. If descTv and
    // imageSpotlightRv are both missing, the error names only descTv, because the search ends at
    // the first null.
    missingId: {
      id = R.id.defaultCellView;
      LinearLayout defaultCellView = ViewBindings.findChildViewById(rootView, id);
      if (defaultCellView == null) {
        break missingId;
      }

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

      id = R.id.imageSpotlightRv;
      RecyclerView imageSpotlightRv = ViewBindings.findChildViewById(rootView, id);
      if (imageSpotlightRv == null) {
        break missingId;
      }

      // The layout's root has to be a ConstraintLayout or this cast throws.
      return new ItemImageSpotLightBinding((ConstraintLayout) rootView, defaultCellView, descTv,
          headerCl, headerName, imageSpotlightRv);
    }
    // Builds the message from the resource name of the ID that broke the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
