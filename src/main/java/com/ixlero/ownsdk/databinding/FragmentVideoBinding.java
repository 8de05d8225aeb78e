/*
 * Binds the video layout, whose RelativeLayout root holds a close image and a VideoView. Both
 * inflate overloads feed R.layout.fragment_video into bind. bind requires both views and otherwise
 * throws NullPointerException naming the first one missing.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeVideoIv;

  @NonNull
  public final VideoView videoView;

  private FragmentVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeVideoIv,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.closeVideoIv = closeVideoIv;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. attachToParent decides separately whether the
    // root is added, and it needs a non-null parent when true.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.closeVideoIv;
      ImageView closeVideoIv = ViewBindings.findChildViewById(rootView, id);
      if (closeVideoIv == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // getRoot returns RelativeLayout, so this cast requires the layout root to be a
      // RelativeLayout, or ClassCastException is thrown.
      return new FragmentVideoBinding((RelativeLayout) rootView, closeVideoIv, videoView);
    }
    // Example: if closeVideoIv exists but videoView does not, id holds R.id.videoView and the
    // message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
