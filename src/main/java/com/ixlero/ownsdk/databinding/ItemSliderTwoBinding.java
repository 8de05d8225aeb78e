/*
 * Binds the item_slider_two layout, keeping its ConstraintLayout root plus six required children:
 * a GifImageView, a CardView, a LinearLayout, a ConstraintLayout and two TextViews. Each inflate
 * overload inflates the layout and passes its root to bind. bind looks the children up by ID in a
 * fixed order and throws with the first one missing. sliderParent comes from the R.id.sliderParent
 * lookup, so it is a separate field from getRoot() rather than the root cast.
 */
package com.ixlero.ownsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.ownsdk.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemSliderTwoBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final GifImageView dashboardImg;

    public final CardView imageCardView;

    public final LinearLayout layoutPositionLL;

    /**
     * Assigned from the R.id.sliderParent lookup in bind.
     */
    public final ConstraintLayout sliderParent;

    public final TextView sliderText1;

    public final TextView sliderText2;

    private ItemSliderTwoBinding(ConstraintLayout rootView, GifImageView dashboardImg, CardView imageCardView,
            LinearLayout layoutPositionLL, ConstraintLayout sliderParent, TextView sliderText1, TextView sliderText2) {
        this.rootView = rootView;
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
    public static ItemSliderTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSliderTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used for the root's layout params only. Attaching is done below so that
        // bind receives the root, and it requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_slider_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSliderTwoBinding bind(@NonNull View rootView) {
        int id;
        // The order is dashboard_img, imageCardView, layoutPositionLL, sliderParent, sliderText1,
        // sliderText2, and each lookup writes id before searching.
        missingId: {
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
            LinearLayout layoutPositionLL = ViewBindings.findChildViewById(rootView, id);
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

            // ClassCastException is raised here, only after every lookup has succeeded, if the
            // root is not a ConstraintLayout.
            return new ItemSliderTwoBinding((ConstraintLayout) rootView, dashboardImg, imageCardView,
                    layoutPositionLL, sliderParent, sliderText1, sliderText2);
        }
        // Example: if dashboard_img and imageCardView are found but layoutPositionLL is not, id is
        // R.id.layoutPositionLL, and its full resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
