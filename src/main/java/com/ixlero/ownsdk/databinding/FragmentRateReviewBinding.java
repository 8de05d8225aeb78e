/*
 * Wraps the fragment_rate_review layout in thirteen typed child views plus its ConstraintLayout
 * root, among them a RatingBar and an EditText alongside text views. inflate builds the tree from
 * the layout resource and forwards the root to bind. bind resolves each child by id in field order
 * and either returns the binding or throws naming the first absent id. The final fields are
 * assigned once in the private constructor.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class FragmentRateReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backRateIv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView orderIdLabelTv;

  @NonNull
  public final TextView orderItemsTv;

  @NonNull
  public final TextView orderPriceTv;

  @NonNull
  public final TextView orderTimeTv;

  /**
   * Held as a RatingBar, so callers can read the chosen value with getRating directly from this
   * field.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final ConstraintLayout reviewHeader;

  @NonNull
  public final TextView reviewLabelOne;

  @NonNull
  public final TextView reviewLabelTwo;

  /**
   * The only editable view in this binding; its field name comes from the layout id review_text.
   */
  @NonNull
  public final EditText reviewText;

  /**
   * submitRating and viewOrderTv are plain TextView fields, and the binding attaches no listeners
   * to any view.
   */
  @NonNull
  public final TextView submitRating;

  @NonNull
  public final TextView viewOrderTv;

  private FragmentRateReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backRateIv, @NonNull TextView dateTv, @NonNull TextView orderIdLabelTv,
      @NonNull TextView orderItemsTv, @NonNull TextView orderPriceTv,
      @NonNull TextView orderTimeTv, @NonNull RatingBar ratingBar,
      @NonNull ConstraintLayout reviewHeader, @NonNull TextView reviewLabelOne,
      @NonNull TextView reviewLabelTwo, @NonNull EditText reviewText,
      @NonNull TextView submitRating, @NonNull TextView viewOrderTv) {
    this.rootView = rootView;
    this.backRateIv = backRateIv;
    this.dateTv = dateTv;
    this.orderIdLabelTv = orderIdLabelTv;
    this.orderItemsTv = orderItemsTv;
    this.orderPriceTv = orderPriceTv;
    this.orderTimeTv = orderTimeTv;
    this.ratingBar = ratingBar;
    this.reviewHeader = reviewHeader;
    this.reviewLabelOne = reviewLabelOne;
    this.reviewLabelTwo = reviewLabelTwo;
    this.reviewText = reviewText;
    this.submitRating = submitRating;
    this.viewOrderTv = viewOrderTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRateReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRateReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root for bind. Adding it to
    // parent happens below and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rate_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRateReviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error code,
    // with id still set to the view that was not found.
    missingId: {
      id = R.id.backRateIv;
      ImageView backRateIv = ViewBindings.findChildViewById(rootView, id);
      if (backRateIv == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.orderIdLabelTv;
      TextView orderIdLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (orderIdLabelTv == null) {
        break missingId;
      }

      id = R.id.orderItemsTv;
      TextView orderItemsTv = ViewBindings.findChildViewById(rootView, id);
      if (orderItemsTv == null) {
        break missingId;
      }

      id = R.id.orderPriceTv;
      TextView orderPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (orderPriceTv == null) {
        break missingId;
      }

      id = R.id.orderTimeTv;
      TextView orderTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTimeTv == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.reviewHeader;
      ConstraintLayout reviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (reviewHeader == null) {
        break missingId;
      }

      id = R.id.reviewLabelOne;
      TextView reviewLabelOne = ViewBindings.findChildViewById(rootView, id);
      if (reviewLabelOne == null) {
        break missingId;
      }

      id = R.id.reviewLabelTwo;
      TextView reviewLabelTwo = ViewBindings.findChildViewById(rootView, id);
      if (reviewLabelTwo == null) {
        break missingId;
      }

      // Layout id review_text maps to field reviewText; error messages show the id form.
      id = R.id.review_text;
      EditText reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = R.id.submitRating;
      TextView submitRating = ViewBindings.findChildViewById(rootView, id);
      if (submitRating == null) {
        break missingId;
      }

      id = R.id.viewOrderTv;
      TextView viewOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderTv == null) {
        break missingId;
      }

      // All thirteen views were found. The root must be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new FragmentRateReviewBinding((ConstraintLayout) rootView, backRateIv, dateTv,
          orderIdLabelTv, orderItemsTv, orderPriceTv, orderTimeTv, ratingBar, reviewHeader,
          reviewLabelOne, reviewLabelTwo, reviewText, submitRating, viewOrderTv);
    }
    // Example: with ratingBar missing, the six earlier lookups succeed, id equals R.id.ratingBar,
    // and the NullPointerException message ends with its resource name, such as
    // package:id/ratingBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
