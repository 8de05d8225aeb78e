/*
 * Binds the views of the rate_review_layout resource, whose root must be a ConstraintLayout, to
 * typed final fields. Either inflate overload ends in bind, which looks up thirteen required
 * children in a fixed order. On the first absent child it throws a NullPointerException carrying
 * that id's resource name instead of building an instance.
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

public final class RateReviewLayoutBinding implements ViewBinding {
    /**
     * Root view returned by getRoot; bind casts the passed view to ConstraintLayout only after
     * every child lookup has succeeded.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backRateIv;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final ImageView imageView6;

    @NonNull
    public final ImageView imageView7;

    @NonNull
    public final TextView itemCountTv;

    @NonNull
    public final TextView orderIdLabelTv;

    @NonNull
    public final TextView orderPriceLabelTv;

    @NonNull
    public final TextView rateLabel;

    @NonNull
    public final RatingBar rb;

    /**
     * A ConstraintLayout child distinct from the root ConstraintLayout, because findChildViewById
     * searches below the given view rather than matching the view itself.
     */
    @NonNull
    public final ConstraintLayout reviewHeader;

    @NonNull
    public final TextView reviewLabel;

    @NonNull
    public final EditText reviewText;

    @NonNull
    public final TextView submitRating;

    /**
     * Private, so every instance comes from bind and therefore has all fourteen references
     * non-null.
     */
    private RateReviewLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backRateIv,
                                    @NonNull ImageView imageView5, @NonNull ImageView imageView6,
                                    @NonNull ImageView imageView7, @NonNull TextView itemCountTv,
                                    @NonNull TextView orderIdLabelTv, @NonNull TextView orderPriceLabelTv,
                                    @NonNull TextView rateLabel, @NonNull RatingBar rb,
                                    @NonNull ConstraintLayout reviewHeader, @NonNull TextView reviewLabel,
                                    @NonNull EditText reviewText, @NonNull TextView submitRating) {
        this.rootView = rootView;
        this.backRateIv = backRateIv;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.itemCountTv = itemCountTv;
        this.orderIdLabelTv = orderIdLabelTv;
        this.orderPriceLabelTv = orderPriceLabelTv;
        this.rateLabel = rateLabel;
        this.rb = rb;
        this.reviewHeader = reviewHeader;
        this.reviewLabel = reviewLabel;
        this.reviewText = reviewText;
        this.submitRating = submitRating;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent and no attachment; the root's layout_* attributes then have
     * no parent to resolve against.
     */
    @NonNull
    public static RateReviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when a parent is given, so the parent supplies layout
     * params while the add happens only under attachToParent. A null parent with attachToParent
     * true throws NullPointerException at parent.addView.
     */
    @NonNull
    public static RateReviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rate_review_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the root of a rate_review_layout tree; a root of another class throws
     * ClassCastException. Each child id must also resolve to a view assignable to its declared
     * type, or the assignment throws ClassCastException instead of the missing-view
     * NullPointerException.
     */
    @NonNull
    public static RateReviewLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        // A failed lookup breaks out of the block with id left at that lookup, so the statements
        // after the block run only on failure. With backRateIv and imageView5 present but
        // imageView6 absent, the block exits at the third check, the message names imageView6, and
        // the remaining ten lookups never run.
        missingId: {
            id = R.id.backRateIv;
            ImageView backRateIv = ViewBindings.findChildViewById(rootView, id);
            if (backRateIv == null) {
                break missingId;
            }

            id = R.id.imageView5;
            ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) {
                break missingId;
            }

            id = R.id.imageView6;
            ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
            if (imageView6 == null) {
                break missingId;
            }

            id = R.id.imageView7;
            ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
            if (imageView7 == null) {
                break missingId;
            }

            id = R.id.itemCountTv;
            TextView itemCountTv = ViewBindings.findChildViewById(rootView, id);
            if (itemCountTv == null) {
                break missingId;
            }

            id = R.id.orderIdLabelTv;
            TextView orderIdLabelTv = ViewBindings.findChildViewById(rootView, id);
            if (orderIdLabelTv == null) {
                break missingId;
            }

            id = R.id.orderPriceLabelTv;
            TextView orderPriceLabelTv = ViewBindings.findChildViewById(rootView, id);
            if (orderPriceLabelTv == null) {
                break missingId;
            }

            id = R.id.rateLabel;
            TextView rateLabel = ViewBindings.findChildViewById(rootView, id);
            if (rateLabel == null) {
                break missingId;
            }

            id = R.id.rb;
            RatingBar rb = ViewBindings.findChildViewById(rootView, id);
            if (rb == null) {
                break missingId;
            }

            id = R.id.reviewHeader;
            ConstraintLayout reviewHeader = ViewBindings.findChildViewById(rootView, id);
            if (reviewHeader == null) {
                break missingId;
            }

            id = R.id.reviewLabel;
            TextView reviewLabel = ViewBindings.findChildViewById(rootView, id);
            if (reviewLabel == null) {
                break missingId;
            }

            // Looks up R.id.review_text, so a missing EditText here is reported under that
            // snake_case name, while callers read the view as reviewText.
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

            return new RateReviewLayoutBinding((ConstraintLayout) rootView, backRateIv, imageView5,
                    imageView6, imageView7, itemCountTv, orderIdLabelTv, orderPriceLabelTv, rateLabel, rb,
                    reviewHeader, reviewLabel, reviewText, submitRating);
        }
        // getResourceName yields package:type/entry, so in the example above the message ends with
        // :id/imageView6 after the app package.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
