/*
 * Binds the item_slider_three layout and exposes its ConstraintLayout root and seven required
 * children: a plain View, a GifImageView, a CardView, two ConstraintLayouts and two TextViews.
 * Both inflate overloads inflate the layout and pass its root to bind. bind resolves every child
 * by ID in a fixed order and either returns the binding or throws with the first missing ID. Here
 * sliderParent is found by lookup like the other children, not taken from the root.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemSliderThreeBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so no widget-specific methods are available without a cast.
     */
    public final View alphaView;

    public final GifImageView dashboardImg;

    public final CardView imageCardView;

    /**
     * Here this field is a ConstraintLayout, as the lookup in bind assigns it, not a LinearLayout.
     */
    public final ConstraintLayout layoutPositionLL;

    /**
     * Found by the R.id.sliderParent lookup in bind, not taken from the root.
     */
    public final ConstraintLayout sliderParent;

    public final TextView sliderText1;

    public final TextView sliderText2;

    private ItemSliderThreeBinding(ConstraintLayout rootView, View alphaView, GifImageView dashboardImg,
            CardView imageCardView, ConstraintLayout layoutPositionLL, ConstraintLayout sliderParent,
            TextView sliderText1, TextView sliderText2) {
        this.rootView = rootView;
        this.alphaView = alphaView;
        this.dashboardImg = dashboardImg;
        this.imageCardView = imageCardView;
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
    public static ItemSliderThreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSliderThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes the root's layout params. The manual addView keeps bind operating
        // on the layout's root, and it throws NullPointerException if parent is null while
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_slider_three, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSliderThreeBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run alphaView, dashboard_img, imageCardView, layoutPositionLL, sliderParent,
        // sliderText1, sliderText2. Each sets id first, so a break leaves id on the first one
        // missing.
        missingId: {
            id = R.id.alphaView;
            View alphaView = ViewBindings.findChildViewById(rootView, id);
            if (alphaView == null) {
                break missingId;
            }

            id = R.id.dashboard_img;
            GifImageView dashboardImg = ViewBindings.findChildViewById(rootView, id);
            if (dashboardImg == null) {
                break missingId;
            }

            id = R.id.imageCardView;
            CardView imageCardView = ViewBindings.findChildViewById(rootView, id);
            if (imageCardView == null) {
                break missingId;
            }

            id = R.id.layoutPositionLL;
            ConstraintLayout layoutPositionLL = ViewBindings.findChildViewById(rootView, id);
            if (layoutPositionLL == null) {
                break missingId;
            }

            id = R.id.sliderParent;
            ConstraintLayout sliderParent = ViewBindings.findChildViewById(rootView, id);
            if (sliderParent == null) {
                break missingId;
            }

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

            // The root is cast only here, after all seven lookups succeed. A non-ConstraintLayout
            // root throws ClassCastException only when no view is missing.
            return new ItemSliderThreeBinding((ConstraintLayout) rootView, alphaView, dashboardImg, imageCardView,
                    layoutPositionLL, sliderParent, sliderText1, sliderText2);
        }
        // Example: if the first four views are found but sliderParent is not, id is
        // R.id.sliderParent, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
