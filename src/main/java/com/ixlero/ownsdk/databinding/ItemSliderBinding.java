/*
 * Wraps an inflated item_slider layout and keeps typed references to its ConstraintLayout root and
 * its six required child views, so callers use fields instead of searching by ID. Both inflate
 * overloads inflate the layout and then call bind; callers holding an already inflated root can
 * call bind directly. The constructor is private, so every instance comes from bind, which throws
 * before construction if any required view is absent.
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

public final class ItemSliderBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView belowName;

    public final GifImageView dashboardImg;

    public final TextView headerName;

    public final LinearLayout layoutPositionLL;

    /**
     * Set from the root view itself, not from a lookup, so this field and getRoot() return the
     * same object.
     */
    public final ConstraintLayout sliderParent;

    public final TextView sliderText1;

    public final TextView sliderText2;

    private ItemSliderBinding(ConstraintLayout rootView, TextView belowName, GifImageView dashboardImg,
            TextView headerName, LinearLayout layoutPositionLL, ConstraintLayout sliderParent, TextView sliderText1,
            TextView sliderText2) {
        this.rootView = rootView;
        this.belowName = belowName;
        this.dashboardImg = dashboardImg;
        this.headerName = headerName;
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
    public static ItemSliderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the layout_*
        // attributes on the layout's root are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root gets matching layout params, and attachToRoot is
        // false so that inflate returns the layout's root rather than the parent; attaching is
        // done by hand below. If attachToParent is true, parent must be non-null, or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.item_slider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSliderBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its ID into id before searching. Leaving the block early therefore
        // leaves id holding the first view in this fixed order that was not found.
        missingId: {
            id = R.id.below_name;
            TextView belowName = ViewBindings.findChildViewById(rootView, id);
            if (belowName == null) {
                break missingId;
            }

            id = R.id.dashboard_img;
            GifImageView dashboardImg = ViewBindings.findChildViewById(rootView, id);
            if (dashboardImg == null) {
                break missingId;
            }

            id = R.id.header_name;
            TextView headerName = ViewBindings.findChildViewById(rootView, id);
            if (headerName == null) {
                break missingId;
            }

            id = R.id.layoutPositionLL;
            LinearLayout layoutPositionLL = ViewBindings.findChildViewById(rootView, id);
            if (layoutPositionLL == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a ConstraintLayout. This
            // happens before the remaining lookups run.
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

            return new ItemSliderBinding((ConstraintLayout) rootView, belowName, dashboardImg, headerName,
                    layoutPositionLL, sliderParent, sliderText1, sliderText2);
        }
        // Example: if below_name and dashboard_img are found but header_name is not, id still
        // holds R.id.header_name, and the message ends with its full resource name, such as
        // package:id/header_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
