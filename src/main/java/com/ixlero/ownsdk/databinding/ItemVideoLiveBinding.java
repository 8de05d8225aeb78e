/*
 * Binds the item_video_live layout: a ConstraintLayout root with a caption text view, a play icon,
 * a GIF-capable thumbnail and a CardView. The inflate overloads inflate without attaching,
 * optionally add the root to the given parent, and hand it to bind. bind looks up the four views
 * in turn and returns a binding only if all of them are present. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemVideoLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mediaTextView;

  @NonNull
  public final ImageView playViewIv;

  /**
   * A GifImageView from pl.droidsonroids.gif is an ImageView subclass, so the thumbnail can show
   * animated GIFs as well as static frames.
   */
  @NonNull
  public final GifImageView videoThumbnail;

  @NonNull
  public final CardView videoThumbnailCard;

  private ItemVideoLiveBinding(@NonNull ConstraintLayout rootView, @NonNull TextView mediaTextView,
      @NonNull ImageView playViewIv, @NonNull GifImageView videoThumbnail,
      @NonNull CardView videoThumbnailCard) {
    this.rootView = rootView;
    this.mediaTextView = mediaTextView;
    this.playViewIv = playViewIv;
    this.videoThumbnail = videoThumbnail;
    this.videoThumbnailCard = videoThumbnailCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. With attachToParent true, a null parent
    // makes the following addView throw.
    View root = inflater.inflate(R.layout.item_video_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoLiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of lookups decides which id is reported: if mediaTextView and playViewIv are both
    // missing, the message names mediaTextView.
    missingId: {
      id = R.id.mediaTextView;
      TextView mediaTextView = ViewBindings.findChildViewById(rootView, id);
      if (mediaTextView == null) {
        break missingId;
      }

      id = R.id.playViewIv;
      ImageView playViewIv = ViewBindings.findChildViewById(rootView, id);
      if (playViewIv == null) {
        break missingId;
      }

      id = R.id.videoThumbnail;
      // The found view is cast to GifImageView, so a plain ImageView under this id fails with a
      // ClassCastException rather than with the missing-view message.
      GifImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      id = R.id.videoThumbnailCard;
      CardView videoThumbnailCard = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailCard == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemVideoLiveBinding((ConstraintLayout) rootView, mediaTextView, playViewIv,
          videoThumbnail, videoThumbnailCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
