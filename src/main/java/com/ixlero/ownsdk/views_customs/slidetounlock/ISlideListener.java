/*
 * A single callback for the end of a slide, with no start or progress events.
 */
package com.ixlero.ownsdk.views_customs.slidetounlock;

/**
 * Told when a slide on a {@link SlideLayout} has ended: done is true when it passed the threshold.
 */
public interface ISlideListener {
    void onSlideDone(SlideLayout layout, boolean done);
}
