/*
 * SlideLayout calls renderChanged on every change of the fraction and renderReset only from
 * reset(). The renderer decides how the child looks, through the view properties it sets.
 */
package com.ixlero.ownsdk.views_customs.slidetounlock.renderers;

import android.view.View;

import com.ixlero.ownsdk.views_customs.slidetounlock.SlideLayout;

/**
 * Shows a {@link SlideLayout}'s child at a slid fraction (0 to 1), and back at rest.
 */
public interface IRenderer {
    void renderChanged(SlideLayout parent, View child, float percentage);

    void renderReset(SlideLayout parent, View child);
}
