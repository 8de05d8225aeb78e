/*
 * Binds the item_slider_content_image layout, whose LinearLayout root holds one required
 * ImageView. The inflate overloads inflate the layout and pass its root to bind. bind looks up the
 * image, builds the binding, and throws if the image is absent.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemSliderContentImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView contentImageIv;

    private ItemSliderContentImageBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView contentImageIv) {
        this.rootView = rootView;
        this.contentImageIv = contentImageIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSliderContentImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSliderContentImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root get proper layout params. The view is then attached by hand
        // so that bind receives the layout's root and not the parent. A null parent with
        // attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.item_slider_content_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSliderContentImageBinding bind(@NonNull View rootView) {
        int id;
        // Only one lookup happens here, so when the block is left early, id can only be
        // R.id.contentImageIv.
        missingId: {
            id = R.id.contentImageIv;
            ImageView contentImageIv = ViewBindings.findChildViewById(rootView, id);
            if (contentImageIv == null) {
                break missingId;
            }

            // Throws ClassCastException if the inflated root is not a LinearLayout.
            return new ItemSliderContentImageBinding((LinearLayout) rootView, contentImageIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
