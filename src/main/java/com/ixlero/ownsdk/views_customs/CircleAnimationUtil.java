/*
 * Builds the flying copy and its animation in one call, after the fluent setters have supplied the
 * activity, both views, the duration and an optional listener. startAnimation needs the activity,
 * the target and the destination set before it runs. It draws the target into a bitmap, crops the
 * centred square and makes it circular. It then adds the copy to the decor view and animates
 * position and scale together, from over the target to centred on the destination.
 */
package com.ixlero.ownsdk.views_customs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

/**
 * The "fly to cart" effect: a round copy of the target view (a product image) is put over the
 * activity's window where the target is, then moves onto the destination view (the cart) while it
 * shrinks, and is removed at the end. The listener hears the start and the end of the move.
 */
public class CircleAnimationUtil {
    private static final float END_SCALE = 0.2f;

    private Activity activity;
    private View targetView;
    private View destView;
    /**
     * Length of the whole move in milliseconds; all four property animations share it.
     */
    private int moveDuration = 500;
    private Animator.AnimatorListener animationListener;

    public CircleAnimationUtil attachActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public CircleAnimationUtil setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    public CircleAnimationUtil setDestView(View destView) {
        this.destView = destView;
        return this;
    }

    public CircleAnimationUtil setMoveDuration(int moveDuration) {
        this.moveDuration = moveDuration;
        return this;
    }

    public CircleAnimationUtil setAnimationListener(Animator.AnimatorListener animationListener) {
        this.animationListener = animationListener;
        return this;
    }

    public void startAnimation() {
        ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        // Clamped to 1 so createBitmap gets a legal size even when the target has not been laid
        // out yet; createBitmap rejects a zero size.
        int width = Math.max(1, targetView.getWidth());
        int height = Math.max(1, targetView.getHeight());
        // The copy is a square with the shorter side: a 300 by 200 target gives a 200-pixel
        // square.
        int size = Math.min(width, height);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        targetView.draw(new Canvas(bitmap));
        // Crops the middle of the snapshot: for 300 by 200, the square starts at x 50, y 0.
        Bitmap square = Bitmap.createBitmap(bitmap, (width - size) / 2, (height - size) / 2, size, size);
        RoundedBitmapDrawable round = RoundedBitmapDrawableFactory.create(activity.getResources(), square);
        round.setCircular(true);

        ImageView flyingView = new ImageView(activity);
        flyingView.setImageDrawable(round);
        // Added straight to the decor view, so the setX and setY calls below place it in the decor
        // view's coordinates, above all the activity's content.
        window.addView(flyingView, new FrameLayout.LayoutParams(size, size));

        int[] windowPos = new int[2];
        window.getLocationInWindow(windowPos);
        int[] targetPos = new int[2];
        targetView.getLocationInWindow(targetPos);
        int[] destPos = new int[2];
        destView.getLocationInWindow(destPos);

        // Window positions are made relative to the decor view, and half the size difference is
        // added back, so the copy starts exactly over the part of the target it was cropped from.
        float startX = targetPos[0] - windowPos[0] + (width - size) / 2f;
        float startY = targetPos[1] - windowPos[1] + (height - size) / 2f;
        // The end position centres the unscaled square on the destination. Scaling pivots on the
        // view's centre by default, so the shrunken copy also ends centred there.
        float endX = destPos[0] - windowPos[0] + (destView.getWidth() - size) / 2f;
        float endY = destPos[1] - windowPos[1] + (destView.getHeight() - size) / 2f;
        flyingView.setX(startX);
        flyingView.setY(startY);

        AnimatorSet move = new AnimatorSet();
        move.playTogether(
                ObjectAnimator.ofFloat(flyingView, View.X, startX, endX),
                ObjectAnimator.ofFloat(flyingView, View.Y, startY, endY),
                ObjectAnimator.ofFloat(flyingView, View.SCALE_X, 1f, END_SCALE),
                ObjectAnimator.ofFloat(flyingView, View.SCALE_Y, 1f, END_SCALE));
        move.setDuration(moveDuration);
        // The flying copy is taken off first, so the listener finds the window as it was.
        move.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs when the set is cancelled, so the copy is removed in
                // that case too.
                window.removeView(flyingView);
            }
        });
        // Optional; with no listener, the animation still runs and removes its copy.
        if (animationListener != null) {
            move.addListener(animationListener);
        }
        move.start();
    }
}
