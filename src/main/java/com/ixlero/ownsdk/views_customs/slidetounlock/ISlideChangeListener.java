/*
 * SlideLayout calls onSlideStart on the down event and onSlideChanged on every move and return
 * frame. It calls onSlideFinished once at release, which can come before the return animation's
 * later changes.
 */
package com.ixlero.ownsdk.views_customs.slidetounlock;

/**
 * Follows a slide on a {@link SlideLayout}: its start, each change of the slid fraction (0 to 1),
 * and its end, with isFinished true when the slide passed the threshold.
 */
public interface ISlideChangeListener {
    void onSlideStart(SlideLayout slideLayout);

    void onSlideChanged(SlideLayout slideLayout, float percentage);

    void onSlideFinished(SlideLayout slideLayout, boolean isFinished);
}
