/*
 * Binds the item_slider_one layout, keeping its ConstraintLayout root, a GifImageView, a
 * LinearLayout and two TextViews. The inflate overloads inflate the layout and then call bind.
 * bind looks up each child in a fixed order and throws with the first missing ID. sliderParent is
 * the root itself, so it shares one object with getRoot().
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemSliderOneBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final GifImageView dashboardImg;

    public final LinearLayout layoutPositionLL;

    /**
     * Assigned from the root cast in bind, never from a child lookup.
     */
    public final ConstraintLayout sliderParent;

    public final TextView sliderText1;

    public final TextView sliderText2;

    private ItemSliderOneBinding(ConstraintLayout rootView, GifImageView dashboardImg, LinearLayout layoutPositionLL,
            ConstraintLayout sliderParent, TextView sliderText1, TextView sliderText2) {
        this.rootView = rootView;
        this.dashboardImg = dashboardImg;
        this.layoutPositionLL = layoutPositionLL;
        this.sliderParent = sliderParent;
        this.sliderText1 = sliderText1;
        this.sliderText2 = sliderText2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSliderOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSliderOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent is used only for the root's layout params. Attaching happens below so that bind
        // gets the layout's root, and a null parent with attachToParent true throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_slider_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSliderOneBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run dashboard_img, layoutPositionLL, sliderText1, sliderText2, and each one
        // writes id before searching, so an early exit leaves id on the missing view.
        missingId: {
            id = R.id.dashboard_img;
            GifImageView dashboardImg = ViewBindings.findChildViewById(rootView, id);
            if (dashboardImg == null) {
                break missingId;
            }

            id = R.id.layoutPositionLL;
            LinearLayout layoutPositionLL = ViewBindings.findChildViewById(rootView, id);
            if (layoutPositionLL == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout. This comes after
            // the first two lookups, so a missing dashboard_img is reported before any root type
            // problem.
            ConstraintLayout sliderParent = (ConstraintLayout) rootView;

            id = R.id.sliderText1;
            TextView sliderText1 = ViewBindings.findChildViewById(rootView, id);
            if (sliderText1 == null) {
                break missingId;
            }

            id = R.id.sliderText2;
            TextView sliderText2 = ViewBindings.findChildViewById(rootView, id);
            if (sliderText2 == null) {
                break missingId;
            }

            return new ItemSliderOneBinding((ConstraintLayout) rootView, dashboardImg, layoutPositionLL, sliderParent,
                    sliderText1, sliderText2);
        }
        // Example: if dashboard_img and layoutPositionLL are found but sliderText1 is not, id is
        // R.id.sliderText1, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
