package com.ixlero.ownsdk.external_dependencies.SlidingRootNav;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The frame that {@link SlidingRootNavBuilder#inject()} builds: the menu lies underneath and the
 * root view on top. Opening animates the root view to the side by the drag distance and scales it
 * down; while the menu is open, a touch on the root view closes the menu instead of reaching it.
 */
public class SlidingRootNavLayout extends FrameLayout implements SlidingRootNav {
    private static final int DURATION = 250;

    private final int dragDistance;
    private final float rootViewScale;
    private View rootView;
    private boolean menuOpened;
    private ValueAnimator animator;

    SlidingRootNavLayout(Context context, int dragDistance, float rootViewScale) {
        super(context);
        this.dragDistance = dragDistance;
        this.rootViewScale = rootViewScale;
    }

    void setRootView(View rootView) {
        this.rootView = rootView;
        addView(rootView);
    }

    @Override
    public boolean isMenuOpened() {
        return menuOpened;
    }

    @Override
    public void openMenu() {
        animateTo(true);
    }

    @Override
    public void closeMenu() {
        animateTo(false);
    }

    private void animateTo(boolean open) {
        menuOpened = open;
        if (animator != null) {
            animator.cancel();
        }
        float from = rootView.getTranslationX() / dragDistance;
        animator = ValueAnimator.ofFloat(from, open ? 1f : 0f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> applyProgress((float) a.getAnimatedValue()));
        animator.start();
    }

    private void applyProgress(float progress) {
        float scale = 1f - (1f - rootViewScale) * progress;
        rootView.setPivotX(0);
        rootView.setPivotY(rootView.getHeight() / 2f);
        rootView.setTranslationX(dragDistance * progress);
        rootView.setScaleX(scale);
        rootView.setScaleY(scale);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return menuOpened && isOnRootView(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (menuOpened && isOnRootView(event)) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                closeMenu();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean isOnRootView(MotionEvent event) {
        float left = rootView.getX();
        float right = left + rootView.getWidth() * rootView.getScaleX();
        return event.getX() >= left && event.getX() <= right;
    }
}
