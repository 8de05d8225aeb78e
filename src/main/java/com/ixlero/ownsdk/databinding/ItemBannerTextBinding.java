/*
 * Holds typed references to the views of the item_banner_text layout: a CardView root and one
 * RecyclerView child. Either inflate method builds the view tree and passes it to bind, which
 * looks the child up by ID and fails fast if it is absent.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemBannerTextBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView textSlider;

  private ItemBannerTextBinding(@NonNull CardView rootView, @NonNull RecyclerView textSlider) {
    this.rootView = rootView;
    this.textSlider = textSlider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that match it. Attaching is left to
    // the next step, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_banner_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_slider;
      RecyclerView textSlider = ViewBindings.findChildViewById(rootView, id);
      if (textSlider == null) {
        break missingId;
      }

      return new ItemBannerTextBinding((CardView) rootView, textSlider);
    }
    // This is reached only through the break, with id still holding the ID of the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
