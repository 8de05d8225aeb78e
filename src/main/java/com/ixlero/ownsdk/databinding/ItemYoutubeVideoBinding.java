/*
 * Wraps the YouTube item layout, a LinearLayout root holding a CardView, a ConstraintLayout and a
 * YouTubePlayerView. Both inflate overloads end in bind, which looks up each required child by id
 * and throws if one is absent, so a returned binding never holds a null field.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.ixlero.ownsdk.R;

public final class ItemYoutubeVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same LinearLayout object as rootView, because bind passes the root for both, so it
   * is a public handle on the root rather than a separate child.
   */
  @NonNull
  public final LinearLayout defaultParent;

  @NonNull
  public final CardView parent;

  @NonNull
  public final ConstraintLayout videoLayout;

  @NonNull
  public final YouTubePlayerView youtubeView;

  private ItemYoutubeVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout defaultParent, @NonNull CardView parent,
      @NonNull ConstraintLayout videoLayout, @NonNull YouTubePlayerView youtubeView) {
    this.rootView = rootView;
    this.defaultParent = defaultParent;
    this.parent = parent;
    this.videoLayout = videoLayout;
    this.youtubeView = youtubeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets matching layout params; attaching is
    // left to addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_youtube_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYoutubeVideoBinding bind(@NonNull View rootView) {
    // Throws ClassCastException before any lookup if the given view is not a LinearLayout.
    LinearLayout rootView1 = (LinearLayout) rootView;

    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.parent;
      CardView parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.video_layout;
      ConstraintLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.youtube_view;
      YouTubePlayerView youtubeView = ViewBindings.findChildViewById(rootView, id);
      if (youtubeView == null) {
        break missingId;
      }

      return new ItemYoutubeVideoBinding(rootView1, rootView1, parent, videoLayout, youtubeView);
    }
    // id still holds the lookup that failed: if video_layout is absent, the message names
    // video_layout even though parent was found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
