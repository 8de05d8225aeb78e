/*
 * SlideLayout has already shifted dx back by any earlier slid distance, and it uses the result
 * unchanged, so an implementation must keep it within 0 to 1.
 */
package com.ixlero.ownsdk.views_customs.slidetounlock.sliders;

import android.view.View;

import com.ixlero.ownsdk.views_customs.slidetounlock.SlideLayout;

/**
 * Turns the finger's movement since the slide began into the slid fraction (0 to 1) of a
 * {@link SlideLayout}'s child.
 */
public interface ISlider {
    float getPercentage(SlideLayout parent, View child, float dx, float dy);
}
