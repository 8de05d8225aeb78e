/*
 * Gives typed, ready-made access to the views of the item_grid_feed layout so callers skip
 * repeated lookups. Both inflate overloads build the layout, optionally add it to a parent, and
 * pass the root to bind. bind finds all eight required child views by ID and reaches the private
 * constructor only when every one is present. A missing view makes bind throw a
 * NullPointerException naming that ID, so any instance holds non-null views. The root must be a
 * LinearLayout, because bind casts it to one.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemGridFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView commentIv;

  @NonNull
  public final TextView commentTv;

  @NonNull
  public final CardView feedGridCardIv;

  @NonNull
  public final ImageView feedGridIv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final ImageView likeIv;

  @NonNull
  public final TextView likeTv;

  @NonNull
  public final ConstraintLayout parentView;

  /**
   * Private, so bind is the only route to an instance, and every argument has already passed a
   * null check there.
   */
  private ItemGridFeedBinding(@NonNull LinearLayout rootView, @NonNull ImageView commentIv,
      @NonNull TextView commentTv, @NonNull CardView feedGridCardIv,
      @NonNull ImageView feedGridIv, @NonNull ImageView iconIv, @NonNull ImageView likeIv,
      @NonNull TextView likeTv, @NonNull ConstraintLayout parentView) {
    this.rootView = rootView;
    this.commentIv = commentIv;
    this.commentTv = commentTv;
    this.feedGridCardIv = feedGridCardIv;
    this.feedGridIv = feedGridIv;
    this.iconIv = iconIv;
    this.likeIv = likeIv;
    this.likeTv = likeTv;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemGridFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while the parent still supplies layout
    // params for the root. Attaching happens below only when asked, and with attachToParent true
    // the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_grid_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridFeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching the views under rootView, so the first null
    // breaks out with id naming that view and skips the rest. For example, if comment_iv is found
    // but comment_tv is not, the error names comment_tv.
    missingId: {
      id = R.id.comment_iv;
      ImageView commentIv = ViewBindings.findChildViewById(rootView, id);
      if (commentIv == null) {
        break missingId;
      }

      id = R.id.comment_tv;
      TextView commentTv = ViewBindings.findChildViewById(rootView, id);
      if (commentTv == null) {
        break missingId;
      }

      id = R.id.feedGridCardIv;
      CardView feedGridCardIv = ViewBindings.findChildViewById(rootView, id);
      if (feedGridCardIv == null) {
        break missingId;
      }

      id = R.id.feedGridIv;
      ImageView feedGridIv = ViewBindings.findChildViewById(rootView, id);
      if (feedGridIv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.like_iv;
      ImageView likeIv = ViewBindings.findChildViewById(rootView, id);
      if (likeIv == null) {
        break missingId;
      }

      id = R.id.like_tv;
      TextView likeTv = ViewBindings.findChildViewById(rootView, id);
      if (likeTv == null) {
        break missingId;
      }

      id = R.id.parentView;
      ConstraintLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemGridFeedBinding((LinearLayout) rootView, commentIv, commentTv, feedGridCardIv,
          feedGridIv, iconIv, likeIv, likeTv, parentView);
    }
    // Turns the numeric ID left by the break into its resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
