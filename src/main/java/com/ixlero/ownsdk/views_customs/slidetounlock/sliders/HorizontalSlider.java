/*
 * Ignores dy, so only horizontal travel counts.
 */
package com.ixlero.ownsdk.views_customs.slidetounlock.sliders;

import android.view.View;

import com.ixlero.ownsdk.views_customs.slidetounlock.SlideLayout;

/**
 * A slide from left to right: the fraction is the horizontal movement over the child's track (the
 * width of the layout, inside its padding, less the child's own width).
 */
public class HorizontalSlider implements ISlider {

    @Override
    public float getPercentage(SlideLayout parent, View child, float dx, float dy) {
        float track = parent.getTrackLength(child);
        // With no room to slide, for example a child as wide as the layout, it returns 0 and never
        // divides by zero.
        if (track <= 0) {
            return 0f;
        }
        // Clamped: with a 400-pixel track, dx 500 gives 1 and dx -50 gives 0.
        return Math.max(0f, Math.min(1f, dx / track));
    }
}
