/*
 * Stops swiping by refusing every touch, both when deciding whether to take a child's touch and
 * when handling touches itself.
 */
package com.ixlero.ownsdk.views_customs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that the user can't swipe: its pages change only through setCurrentItem, from the
 * tabs that drive it.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // False leaves touches with the pages' own views, so their buttons and lists keep working.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false declines the gesture, so it passes on to the parent.
        return false;
    }
}
