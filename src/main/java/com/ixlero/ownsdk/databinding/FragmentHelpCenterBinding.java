/*
 * Binds the fragment_help_center layout. bind resolves six required children of a ConstraintLayout
 * root: an ImageView, a FrameLayout, two TextViews, a ConstraintLayout and a RecyclerView. It
 * exposes them as final fields. The inflate overloads feed a freshly inflated tree into bind,
 * which checks each id in turn and throws on the first one it cannot find.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class FragmentHelpCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backScreenIv;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView pageHeadingTv;

  @NonNull
  public final ConstraintLayout screenHeader;

  @NonNull
  public final TextView screenNameTv;

  @NonNull
  public final RecyclerView sectionsRv;

  private FragmentHelpCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backScreenIv, @NonNull FrameLayout frame, @NonNull TextView pageHeadingTv,
      @NonNull ConstraintLayout screenHeader, @NonNull TextView screenNameTv,
      @NonNull RecyclerView sectionsRv) {
    this.rootView = rootView;
    this.backScreenIv = backScreenIv;
    this.frame = frame;
    this.pageHeadingTv = pageHeadingTv;
    this.screenHeader = screenHeader;
    this.screenNameTv = screenNameTv;
    this.sectionsRv = sectionsRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // This form gives no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for LayoutParams and attach stays false. attachToParent then triggers
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpCenterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the id that was not found.
    int id;
    missingId: {
      id = R.id.backScreenIv;
      ImageView backScreenIv = ViewBindings.findChildViewById(rootView, id);
      if (backScreenIv == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.pageHeadingTv;
      TextView pageHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (pageHeadingTv == null) {
        break missingId;
      }

      id = R.id.screenHeader;
      ConstraintLayout screenHeader = ViewBindings.findChildViewById(rootView, id);
      if (screenHeader == null) {
        break missingId;
      }

      id = R.id.screenNameTv;
      TextView screenNameTv = ViewBindings.findChildViewById(rootView, id);
      if (screenNameTv == null) {
        break missingId;
      }

      id = R.id.sectionsRv;
      RecyclerView sectionsRv = ViewBindings.findChildViewById(rootView, id);
      if (sectionsRv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child was found.
      return new FragmentHelpCenterBinding((ConstraintLayout) rootView, backScreenIv, frame,
          pageHeadingTv, screenHeader, screenNameTv, sectionsRv);
    }
    // Example: if frame is absent, the checks stop at the second lookup and id holds R.id.frame.
    // getResourceName turns it into package:id/frame for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
