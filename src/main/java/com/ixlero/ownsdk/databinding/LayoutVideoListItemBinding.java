/*
 * Binds the video list item layout: a ConstraintLayout root holding a FrameLayout media container.
 * bind looks up only the container by id. The parent field is not looked up; it is the root
 * itself, so parent and getRoot() return the same object.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class LayoutVideoListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mediaContainer;

  @NonNull
  public final ConstraintLayout parent;

  private LayoutVideoListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mediaContainer, @NonNull ConstraintLayout parent) {
    this.rootView = rootView;
    this.mediaContainer = mediaContainer;
    this.parent = parent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView call below, not by the inflater, so it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_video_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoListItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that the code after the labelled block can name
    // it when a break leaves the block.
    int id;
    missingId: {
      id = R.id.media_container;
      FrameLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      // There is no id lookup here: the root is reused as parent, so this step can never trigger
      // the missing-view error.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      return new LayoutVideoListItemBinding((ConstraintLayout) rootView, mediaContainer, parent);
    }
    // The only break is the media_container check, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
