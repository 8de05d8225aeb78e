/*
 * Rescales every attached child after each layout pass and after each scroll along the list's own
 * axis. scaleChildren takes the distance from each child's centre to the list's centre, caps it,
 * and maps it linearly onto a scale. A scroll call on the cross axis leaves the scales as they
 * were.
 */
package com.ixlero.ownsdk.views_customs;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that shows the item at the middle of the list at full size and shrinks the
 * others the further they are from the middle (down to 1 - SHRINK_AMOUNT at SHRINK_DISTANCE of the
 * list's size away), on every layout and scroll.
 */
public class CenterZoomLayoutManager extends LinearLayoutManager {
    /**
     * Largest shrink: a child at or beyond the capped distance is drawn at 0.85 of its size.
     */
    private static final float SHRINK_AMOUNT = 0.15f;
    private static final float SHRINK_DISTANCE = 0.9f;

    public CenterZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Scales are set again here because a layout pass can attach or move children without any
        // scroll.
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        if (getOrientation() == HORIZONTAL) {
            scaleChildren();
        }
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        if (getOrientation() == VERTICAL) {
            scaleChildren();
        }
        return scrolled;
    }

    private void scaleChildren() {
        boolean horizontal = getOrientation() == HORIZONTAL;
        float size = horizontal ? getWidth() : getHeight();
        float middle = size / 2f;
        // Cap on the distance, as a share of half the list: with a 1000-pixel-wide list, middle is
        // 500 and d1 is 450.
        float d1 = SHRINK_DISTANCE * middle;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childMiddle = horizontal
                    ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            float d = Math.min(d1, Math.abs(middle - childMiddle));
            // The scale falls linearly with d: a child centred 225 pixels off the middle of that
            // list gets 1 - 0.15 * 225 / 450 = 0.925. Before the list has a size, d1 is zero, so
            // every child stays at 1 and no division by zero happens.
            float scale = d1 <= 0 ? 1f : 1f - SHRINK_AMOUNT * d / d1;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
