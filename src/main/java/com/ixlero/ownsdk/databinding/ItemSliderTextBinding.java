/*
 * Binds the item_slider_text layout, holding its ConstraintLayout root, two TextViews and one
 * plain View, all required. The inflate overloads inflate the layout and pass its root to bind,
 * which looks up text_1, text_2 and view in that order and throws with the first one missing.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

public final class ItemSliderTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    /**
     * Typed only as View, so callers get no widget-specific methods without a cast of their own.
     */
    @NonNull
    public final View view;

    private ItemSliderTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text1,
            @NonNull TextView text2, @NonNull View view) {
        this.rootView = rootView;
        this.text1 = text1;
        this.text2 = text2;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSliderTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSliderTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params for the root. The view is attached separately so that
        // bind receives the root, and attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_slider_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSliderTextBinding bind(@NonNull View rootView) {
        int id;
        // Because id is set before each lookup, an early exit leaves it holding the ID of the
        // first view not found.
        missingId: {
            id = R.id.text_1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text_2;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Throws ClassCastException once all three lookups succeed if the root is not a
            // ConstraintLayout.
            return new ItemSliderTextBinding((ConstraintLayout) rootView, text1, text2, view);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if text_1 is found and text_2 is not, id is R.id.text_2, and its full resource
        // name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
