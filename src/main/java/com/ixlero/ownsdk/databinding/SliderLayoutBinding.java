/*
 * Binds the slider_layout resource, rooted in a ConstraintLayout, to typed fields for its seven
 * required children. Both inflate overloads finish in bind. bind checks the child ids in a fixed
 * order and either returns a new instance or throws a NullPointerException naming the first
 * missing id.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class SliderLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImageView foregroundImage;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final SeekBar sbImageSeek;

    /**
     * Declared as plain View, so any view class under this id passes the assignment in bind; only
     * its absence fails.
     */
    @NonNull
    public final View sliderBar;

    @NonNull
    public final ImageButton sliderImage;

    @NonNull
    public final FrameLayout target;

    private SliderLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backgroundImage,
                                @NonNull ImageView foregroundImage, @NonNull Guideline guideline,
                                @NonNull SeekBar sbImageSeek, @NonNull View sliderBar,
                                @NonNull ImageButton sliderImage, @NonNull FrameLayout target) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.foregroundImage = foregroundImage;
        this.guideline = guideline;
        this.sbImageSeek = sbImageSeek;
        this.sliderBar = sliderBar;
        this.sliderImage = sliderImage;
        this.target = target;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_* attributes are not resolved against any
     * parent until the caller attaches the root with its own params.
     */
    @NonNull
    public static SliderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is used only to build layout params during inflation. Attachment is a
     * separate addView, which needs that parent non-null when attachToParent is true.
     */
    @NonNull
    public static SliderLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.slider_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Four of the seven lookups use snake_case ids (background_image, foreground_image,
     * slider_bar, slider_image) while the fields are camelCase, so an error message shows the
     * snake_case form.
     */
    @NonNull
    public static SliderLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        // break leaves this block at the first null lookup and carries that lookup's id to the
        // throw; for example, with background_image present and foreground_image absent, the
        // message names foreground_image and the last five lookups are skipped.
        missingId: {
            id = R.id.background_image;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.foreground_image;
            ImageView foregroundImage = ViewBindings.findChildViewById(rootView, id);
            if (foregroundImage == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.sbImageSeek;
            SeekBar sbImageSeek = ViewBindings.findChildViewById(rootView, id);
            if (sbImageSeek == null) {
                break missingId;
            }

            id = R.id.slider_bar;
            View sliderBar = ViewBindings.findChildViewById(rootView, id);
            if (sliderBar == null) {
                break missingId;
            }

            id = R.id.slider_image;
            ImageButton sliderImage = ViewBindings.findChildViewById(rootView, id);
            if (sliderImage == null) {
                break missingId;
            }

            id = R.id.target;
            FrameLayout target = ViewBindings.findChildViewById(rootView, id);
            if (target == null) {
                break missingId;
            }

            // Runs only after all seven lookups succeed; the root cast here throws
            // ClassCastException if rootView is not a ConstraintLayout.
            return new SliderLayoutBinding((ConstraintLayout) rootView, backgroundImage, foregroundImage,
                    guideline, sbImageSeek, sliderBar, sliderImage, target);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
