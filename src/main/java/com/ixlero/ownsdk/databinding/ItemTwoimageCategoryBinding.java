/*
 * Binds the item_twoimage_category layout: a left half and a right half, each with a card, an
 * image view and a separate click view, under a ConstraintLayout root. inflate creates the tree
 * and hands it to bind. bind fetches the six children in left-then-right order and returns a
 * binding only when all exist. Callers can bind an already inflated item view the same way, and
 * any missing child is reported by its id.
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

import com.joooonho.SelectableRoundedImageView;
import com.ixlero.ownsdk.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemTwoimageCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View rather than a widget subclass. The binding gives no more than View methods for
   * it.
   */
  @NonNull
  public final View leftClickView;

  @NonNull
  public final CardView leftImageCard;

  /**
   * The left image is a GifImageView while the right one is a SelectableRoundedImageView, so code
   * that sets images must treat the two sides differently.
   */
  @NonNull
  public final GifImageView leftImageView;

  @NonNull
  public final View rightClickView;

  @NonNull
  public final CardView rightImageCard;

  @NonNull
  public final SelectableRoundedImageView rightImageView;

  private ItemTwoimageCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View leftClickView, @NonNull CardView leftImageCard,
      @NonNull GifImageView leftImageView, @NonNull View rightClickView,
      @NonNull CardView rightImageCard, @NonNull SelectableRoundedImageView rightImageView) {
    this.rootView = rootView;
    this.leftClickView = leftClickView;
    this.leftImageCard = leftImageCard;
    this.leftImageView = leftImageView;
    this.rightClickView = rightClickView;
    this.rightImageCard = rightImageCard;
    this.rightImageView = rightImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTwoimageCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTwoimageCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Adding to it is done explicitly below, and that
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_twoimage_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTwoimageCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Left-side ids are checked before right-side ones. A layout missing both leftImageCard and
    // rightImageView therefore reports leftImageCard.
    missingId: {
      id = R.id.leftClickView;
      View leftClickView = ViewBindings.findChildViewById(rootView, id);
      if (leftClickView == null) {
        break missingId;
      }

      id = R.id.leftImageCard;
      CardView leftImageCard = ViewBindings.findChildViewById(rootView, id);
      if (leftImageCard == null) {
        break missingId;
      }

      id = R.id.leftImageView;
      GifImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.rightClickView;
      View rightClickView = ViewBindings.findChildViewById(rootView, id);
      if (rightClickView == null) {
        break missingId;
      }

      id = R.id.rightImageCard;
      CardView rightImageCard = ViewBindings.findChildViewById(rootView, id);
      if (rightImageCard == null) {
        break missingId;
      }

      id = R.id.rightImageView;
      SelectableRoundedImageView rightImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightImageView == null) {
        break missingId;
      }

      // All six children found; the root is cast to ConstraintLayout, and a root of another type
      // throws ClassCastException here.
      return new ItemTwoimageCategoryBinding((ConstraintLayout) rootView, leftClickView,
          leftImageCard, leftImageView, rightClickView, rightImageCard, rightImageView);
    }
    // The id still held from the failed step is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
