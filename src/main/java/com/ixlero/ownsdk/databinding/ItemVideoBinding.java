/*
 * Binds the item_video layout, whose root is a CardView, to typed fields for a frame container and
 * a VideoView. The inflate overloads build the layout and pass its root to bind. bind finds the
 * two children, casts the root itself for the parent field, and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout mediaContainer;

  /**
   * This is the same object that getRoot returns.
   */
  @NonNull
  public final CardView parent;

  @NonNull
  public final VideoView videoView;

  private ItemVideoBinding(@NonNull CardView rootView, @NonNull FrameLayout mediaContainer,
      @NonNull CardView parent, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.mediaContainer = mediaContainer;
    this.parent = parent;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only when asked. A null parent is
    // acceptable only while attachToParent is false.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.media_container;
      FrameLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      // A child search never matches the root's own id, so the root is cast here instead. The cast
      // happens between the two lookups and does not change id, so a later failure still reports
      // videoView.
      CardView parent = (CardView) rootView;

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ItemVideoBinding((CardView) rootView, mediaContainer, parent, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
