/*
 * Runs the slide as a small state machine over touch events: a down on the child starts it, moves
 * update the fraction through the slider, and up or cancel ends it. The fraction changes only
 * through setPercentage, which renders the child and tells the listeners, so the view and the
 * listeners stay in step. done blocks new slides until reset(), and sliding marks a slide in
 * progress. No slide starts unless the renderer, the slider and the child id are all set.
 */
package com.ixlero.ownsdk.views_customs.slidetounlock;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ixlero.ownsdk.views_customs.slidetounlock.renderers.IRenderer;
import com.ixlero.ownsdk.views_customs.slidetounlock.sliders.ISlider;

import java.util.ArrayList;
import java.util.List;

/**
 * Slide to confirm: the user takes hold of the child view (setChildId) and slides it along the
 * layout. The slider turns the finger's movement into a fraction from 0 to 1 and the renderer
 * shows the child at it. Let go at or past the threshold, the slide is done and the child stays at
 * the end until reset(); let go before it, the child goes back to the start, at once with the
 * "drag" style and in a short animation with any other style ("swipe").
 */
public class SlideLayout extends FrameLayout {
    /**
     * Length in milliseconds of the swipe-style return, however far the child has to go.
     */
    private static final int RETURN_DURATION = 200;

    private final List<ISlideChangeListener> slideChangeListeners = new ArrayList<>();
    private IRenderer renderer;
    private ISlider slider;
    /**
     * Zero means no child is set; getSlideChild then returns null.
     */
    private int childId;
    private float threshold = 0.9f;
    /**
     * Only "drag" is checked for; any other value, null included, gets the animated return.
     */
    private String style = "swipe";

    /**
     * Last fraction rendered, kept between slides so that a new grab continues from where the
     * child is.
     */
    private float percentage;
    private boolean sliding;
    private boolean done;
    private float downX;
    private float downY;
    /**
     * Kept so that a new grab or reset() can stop a return that is still running.
     */
    private ValueAnimator returnAnimator;

    public SlideLayout(Context context) {
        super(context);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderer(IRenderer renderer) {
        this.renderer = renderer;
    }

    public void setSlider(ISlider slider) {
        this.slider = slider;
    }

    public void setChildId(int childId) {
        this.childId = childId;
    }

    /** The fraction (0 to 1) that a slide must reach to be done. */
    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void addSlideChangeListener(ISlideChangeListener listener) {
        slideChangeListeners.add(listener);
    }

    /** Puts the child back at the start and allows a new slide. */
    public void reset() {
        if (returnAnimator != null) {
            // Cancelled first, so no remaining animation frame moves the child away from the start
            // after the reset.
            returnAnimator.cancel();
        }
        done = false;
        sliding = false;
        percentage = 0f;
        View child = getSlideChild();
        if (child != null && renderer != null) {
            // Listeners are not told of a reset.
            renderer.renderReset(this, child);
        }
    }

    /** How far the child can travel: the inner width of the layout less the child's width. */
    public float getTrackLength(View child) {
        // Zero or negative when the child is as wide as the layout or wider.
        return getWidth() - getPaddingLeft() - getPaddingRight() - child.getWidth();
    }

    private View getSlideChild() {
        // findViewById searches this layout's whole subtree, so the child may be nested.
        return childId == 0 ? null : findViewById(childId);
    }

    /** Whether the touch falls on the child where it is drawn now (it may be nested and moved). */
    private boolean isOnChild(View child, MotionEvent event) {
        // Translation is added because the renderer moves the child by translation, not by layout.
        float left = child.getLeft() + child.getTranslationX();
        float top = child.getTop() + child.getTranslationY();
        View parent = (View) child.getParent();
        // Walks up to this layout, adding each ancestor's offset less its scroll, to get the
        // child's position in this layout's coordinates. The child must lie inside this layout for
        // the walk to stop.
        while (parent != this) {
            left += parent.getLeft() - parent.getScrollX();
            top += parent.getTop() - parent.getScrollY();
            parent = (View) parent.getParent();
        }
        return event.getX() >= left && event.getX() <= left + child.getWidth() * child.getScaleX()
                && event.getY() >= top && event.getY() <= top + child.getHeight() * child.getScaleY();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Takes over only at the down event and only on the child, so touches elsewhere still
        // reach the other children. Once it takes over, the down and all later events come to
        // onTouchEvent.
        return ev.getActionMasked() == MotionEvent.ACTION_DOWN && canStart(ev);
    }

    private boolean canStart(MotionEvent event) {
        View child = getSlideChild();
        // done also blocks a new slide after a finished one, until reset().
        return !done && isEnabled() && child != null && renderer != null && slider != null && isOnChild(child, event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View child = getSlideChild();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!canStart(event)) {
                    return false;
                }
                if (returnAnimator != null) {
                    returnAnimator.cancel();
                }
                sliding = true;
                // With a 400-pixel track and a partly returned child at 0.5, a down at x 260 sets
                // downX to 60. The fraction then starts at 0.5 instead of jumping.
                downX = event.getX() - percentage * getTrackLength(child);
                downY = event.getY();
                // Stops a scrolling parent from taking over the gesture during the slide; it is
                // allowed again at release.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Iterates over a copy so that a listener can add listeners while it is being
                // called.
                for (ISlideChangeListener listener : new ArrayList<>(slideChangeListeners)) {
                    listener.onSlideStart(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (sliding) {
                    // dy is passed too, for sliders that use it.
                    setPercentage(child, slider.getPercentage(this, child, event.getX() - downX, event.getY() - downY));
                }
                // Moves are consumed only while a slide is in progress.
                return sliding;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!sliding) {
                    return false;
                }
                sliding = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                // Only a lift counts as done: a gesture cancelled at 0.95 still goes back to the
                // start.
                finishSlide(child, event.getActionMasked() == MotionEvent.ACTION_UP && percentage >= threshold);
                return true;
            default:
                return sliding;
        }
    }

    private void setPercentage(View child, float value) {
        percentage = value;
        renderer.renderChanged(this, child, value);
        for (ISlideChangeListener listener : new ArrayList<>(slideChangeListeners)) {
            listener.onSlideChanged(this, value);
        }
    }

    private void finishSlide(View child, boolean finished) {
        if (finished) {
            done = true;
            // Snaps to 1 even when the finger stopped at, say, 0.92.
            setPercentage(child, 1f);
        } else if ("drag".equals(style)) {
            setPercentage(child, 0f);
        } else {
            // Starts from the fraction at release: from 0.6 it runs down to 0 in 200 ms, rendering
            // and notifying on every frame.
            returnAnimator = ValueAnimator.ofFloat(percentage, 0f);
            returnAnimator.setDuration(RETURN_DURATION);
            returnAnimator.addUpdateListener(a -> setPercentage(child, (float) a.getAnimatedValue()));
            returnAnimator.start();
        }
        // Listeners hear the end at once, even while a swipe-style return is still running.
        for (ISlideChangeListener listener : new ArrayList<>(slideChangeListeners)) {
            listener.onSlideFinished(this, finished);
        }
    }
}
