/*
 * Uses only translation and scale, so the child's layout position never changes and renderReset
 * can restore it by setting them back.
 */
package com.ixlero.ownsdk.views_customs.slidetounlock.renderers;

import android.view.View;

import com.ixlero.ownsdk.views_customs.slidetounlock.SlideLayout;

/**
 * Moves the child along its track with the slide and grows it as it goes, up to MAX_SCALE at the
 * end of the track.
 */
public class ScaleRenderer implements IRenderer {
    private static final float MAX_SCALE = 1.2f;

    @Override
    public void renderChanged(SlideLayout parent, View child, float percentage) {
        // At 0.5 the scale is 1.1 and the child sits halfway along its track; the track length is
        // read on every call.
        float scale = 1f + (MAX_SCALE - 1f) * percentage;
        child.setTranslationX(parent.getTrackLength(child) * percentage);
        child.setScaleX(scale);
        child.setScaleY(scale);
    }

    @Override
    public void renderReset(SlideLayout parent, View child) {
        child.setTranslationX(0f);
        child.setScaleX(1f);
        child.setScaleY(1f);
    }
}
