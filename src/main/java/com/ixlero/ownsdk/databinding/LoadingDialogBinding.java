/*
 * Binds the loading dialog layout: a ConstraintLayout root containing a GifImageView and a
 * CardView. The one-argument inflate delegates to the three-argument one, which defers attaching
 * to its own addView call and then hands the root to bind. bind resolves the GIF view first and
 * the card second, and fails with a NullPointerException naming the first absent id.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

import pl.droidsonroids.gif.GifImageView;

public final class LoadingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GifImageView imageView10;

  @NonNull
  public final CardView loadingRootCv;

  private LoadingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull GifImageView imageView10, @NonNull CardView loadingRootCv) {
    this.rootView = rootView;
    this.imageView10 = imageView10;
    this.loadingRootCv = loadingRootCv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.imageView10;
      // The search covers the views below the root, not the root itself, so the root's own id
      // cannot satisfy this lookup.
      GifImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.loadingRootCv;
      CardView loadingRootCv = ViewBindings.findChildViewById(rootView, id);
      if (loadingRootCv == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this throws ClassCastException after both lookups
      // have succeeded.
      return new LoadingDialogBinding((ConstraintLayout) rootView, imageView10, loadingRootCv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
