/*
 * Binds the item_slider_content_video layout and exposes its LinearLayout root plus five required
 * children: a FrameLayout, a CardView, a ProgressBar and two ImageViews. Both inflate overloads
 * inflate the layout and hand its root to bind. bind resolves each child by ID in a fixed order
 * and either returns the binding or throws with the name of the first ID it could not find.
 * defaultParent is not looked up; it is the root cast to LinearLayout, so it and getRoot() return
 * the same view.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemSliderContentVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout defaultParent;

    @NonNull
    public final FrameLayout mediaContainer;

    /**
     * Holds the CardView found under R.id.parent. It has no connection to the ViewGroup argument
     * named parent in inflate.
     */
    @NonNull
    public final CardView parent;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final ImageView volumeControl;

    private ItemSliderContentVideoBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout defaultParent, @NonNull FrameLayout mediaContainer, @NonNull CardView parent,
            @NonNull ProgressBar progressBar, @NonNull ImageView thumbnail, @NonNull ImageView volumeControl) {
        this.rootView = rootView;
        this.defaultParent = defaultParent;
        this.mediaContainer = mediaContainer;
        this.parent = parent;
        this.progressBar = progressBar;
        this.thumbnail = thumbnail;
        this.volumeControl = volumeControl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSliderContentVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSliderContentVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent only affects the layout params of the root. Attaching by hand keeps the
        // return value of inflate equal to the layout's root for bind. A null parent with
        // attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.item_slider_content_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSliderContentVideoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup. A root that is not a LinearLayout therefore throws
            // ClassCastException instead of the missing-view error.
            LinearLayout defaultParent = (LinearLayout) rootView;

            // The lookups run in the order media_container, parent, progressBar, thumbnail,
            // volume_control, and each sets id first.
            id = R.id.media_container;
            FrameLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
            if (mediaContainer == null) {
                break missingId;
            }

            id = R.id.parent;
            CardView parent = ViewBindings.findChildViewById(rootView, id);
            if (parent == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.thumbnail;
            ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.volume_control;
            ImageView volumeControl = ViewBindings.findChildViewById(rootView, id);
            if (volumeControl == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once through defaultParent, so both
            // fields refer to one view.
            return new ItemSliderContentVideoBinding((LinearLayout) rootView, defaultParent, mediaContainer, parent,
                    progressBar, thumbnail, volumeControl);
        }
        // Example: if media_container and parent are found but progressBar is not, id still holds
        // R.id.progressBar, and that resource's full name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
