/*
 * Binds the item_video_type layout, a LinearLayout root whose descendants include a CardView, a
 * media frame container, a progress bar, a thumbnail image and a volume control image. The inflate
 * overloads build the layout detached, attach it if asked, and pass the root to bind. bind first
 * casts the root into defaultParent, then looks up the five views in a fixed order. If one is
 * missing, it throws a NullPointerException carrying the first missing id's resource name.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemVideoTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout defaultParent;

  @NonNull
  public final FrameLayout mediaContainer;

  /**
   * This CardView is found under R.id.parent among the root's descendants. Unlike
   * ItemVideoBinding, where parent is the root itself, here it is a separate child view.
   */
  @NonNull
  public final CardView parent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView volumeControl;

  private ItemVideoTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout defaultParent, @NonNull FrameLayout mediaContainer,
      @NonNull CardView parent, @NonNull ProgressBar progressBar, @NonNull ImageView thumbnail,
      @NonNull ImageView volumeControl) {
    this.rootView = rootView;
    this.defaultParent = defaultParent;
    this.mediaContainer = mediaContainer;
    this.parent = parent;
    this.progressBar = progressBar;
    this.thumbnail = thumbnail;
    this.volumeControl = volumeControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parameter named parent is the container the item goes into and has nothing to do with the
   * parent field, which holds the CardView from the layout.
   */
  @NonNull
  public static ItemVideoTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws a
      // ClassCastException ahead of every missing-id check.
      LinearLayout defaultParent = (LinearLayout) rootView;

      id = R.id.media_container;
      FrameLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.parent;
      CardView parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.volume_control;
      ImageView volumeControl = ViewBindings.findChildViewById(rootView, id);
      if (volumeControl == null) {
        break missingId;
      }

      // The argument order must follow the constructor. mediaContainer, parent and progressBar
      // have distinct types, but thumbnail and volumeControl are both ImageView and would compile
      // if swapped.
      return new ItemVideoTypeBinding((LinearLayout) rootView, defaultParent, mediaContainer,
          parent, progressBar, thumbnail, volumeControl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
