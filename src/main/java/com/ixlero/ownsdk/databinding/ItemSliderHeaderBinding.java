/*
 * Binds the item_slider_header layout: a LinearLayout root containing a CardView, a RecyclerView,
 * an inner LinearLayout and a ScrollingPagerIndicator, all of which are required. Each inflate
 * overload inflates the layout and passes its root to bind. bind resolves the four children by ID
 * in order and either returns the binding or throws with the first missing ID. Unlike the slider
 * parents elsewhere, defaultRootView is found by ID lookup like the other children rather than
 * taken from the root.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class ItemSliderHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Despite its name, this field holds a CardView, which is the type the lookup in bind assigns.
     */
    @NonNull
    public final CardView constraintLayout;

    /**
     * Nothing in this class attaches an adapter to this RecyclerView or links the indicator to it.
     */
    @NonNull
    public final RecyclerView dashboardImgSlider;

    @NonNull
    public final LinearLayout defaultRootView;

    @NonNull
    public final ScrollingPagerIndicator indicator;

    private ItemSliderHeaderBinding(@NonNull LinearLayout rootView, @NonNull CardView constraintLayout,
            @NonNull RecyclerView dashboardImgSlider, @NonNull LinearLayout defaultRootView,
            @NonNull ScrollingPagerIndicator indicator) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.dashboardImgSlider = dashboardImgSlider;
        this.defaultRootView = defaultRootView;
        this.indicator = indicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSliderHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSliderHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only. The manual addView keeps bind working on the
        // layout's root, and it needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_slider_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSliderHeaderBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the ID being searched, so a break leaves it naming the first missing view in
        // the order constraintLayout, dashboard_img_slider, defaultRootView, indicator.
        missingId: {
            id = R.id.constraintLayout;
            CardView constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.dashboard_img_slider;
            RecyclerView dashboardImgSlider = ViewBindings.findChildViewById(rootView, id);
            if (dashboardImgSlider == null) {
                break missingId;
            }

            id = R.id.defaultRootView;
            LinearLayout defaultRootView = ViewBindings.findChildViewById(rootView, id);
            if (defaultRootView == null) {
                break missingId;
            }

            id = R.id.indicator;
            ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            // Throws ClassCastException here, after all four lookups succeed, if the root is not a
            // LinearLayout.
            return new ItemSliderHeaderBinding((LinearLayout) rootView, constraintLayout, dashboardImgSlider,
                    defaultRootView, indicator);
        }
        // Example: with constraintLayout and dashboard_img_slider present but defaultRootView
        // absent, id is R.id.defaultRootView, and its full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
