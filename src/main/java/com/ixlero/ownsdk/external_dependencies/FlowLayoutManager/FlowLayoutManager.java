/*
 * Places every adapter item in one pass. onLayoutChildren measures each view and gathers views
 * into a row until the next one would overflow the width inside the padding. It then hands the row
 * to layoutRow, which positions it by the current alignment. The total height it finds goes into
 * contentHeight, which canScrollVertically and scrollBy read. scrollOffset keeps the scrolled
 * distance across relayouts.
 */
package com.ixlero.ownsdk.external_dependencies.FlowLayoutManager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items out like words in a paragraph: left to right in rows, starting a new row when the next
 * item does not fit, each row aligned by {@link Alignment}. Scrolls vertically when the rows are
 * taller than the view. Meant for short lists (swatches, tags): every item is laid out at once.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    private Alignment alignment = Alignment.LEFT;
    private int scrollOffset;
    private int contentHeight;

    public void setAlignment(Alignment alignment) {
        this.alignment = alignment;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every view is scrapped and placed again from scratch at unscrolled positions; the saved
        // offset is re-applied at the end.
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int y = getPaddingTop();
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view) + margins(view, true);
            int height = getDecoratedMeasuredHeight(view) + margins(view, false);
            // A new row starts only when the current one is not empty, so an item wider than the
            // space gets a row to itself. Example: with 300 px free and widths 120, 120 and 100,
            // 240 fits but 340 does not, so the third item opens row two.
            if (!row.isEmpty() && rowWidth + width > right - left) {
                layoutRow(row, rowWidth, y, left, right);
                y += rowHeight;
                row.clear();
                rowWidth = 0;
                rowHeight = 0;
            }
            row.add(view);
            rowWidth += width;
            rowHeight = Math.max(rowHeight, height);
        }
        if (!row.isEmpty()) {
            layoutRow(row, rowWidth, y, left, right);
            y += rowHeight;
        }
        contentHeight = y + getPaddingBottom();
        int maxOffset = Math.max(0, contentHeight - getHeight());
        // Clamps the old offset to the new content: 1000 px of content in a 600 px view allows at
        // most 400. scrollOffset is zeroed first because the children were just placed unscrolled,
        // and scrollBy then moves them by the whole offset.
        int offset = Math.min(scrollOffset, maxOffset);
        scrollOffset = 0;
        if (offset > 0) {
            scrollBy(offset);
        }
    }

    private void layoutRow(List<View> row, int rowWidth, int top, int left, int right) {
        int x = left;
        if (alignment == Alignment.RIGHT) {
            x = right - rowWidth;
        } else if (alignment == Alignment.CENTER) {
            // Centres the row in the free space: left 0, right 300 and a row of 240 give x = 30.
            x = left + (right - left - rowWidth) / 2;
        }
        for (View view : row) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int l = x + lp.leftMargin;
            int t = top + lp.topMargin;
            // Items are top-aligned within the row, and shorter ones leave space below.
            layoutDecorated(view, l, t, l + getDecoratedMeasuredWidth(view), t + getDecoratedMeasuredHeight(view));
            x += getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
        }
    }

    private static int margins(View view, boolean horizontal) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return horizontal ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
    }

    @Override
    public boolean canScrollVertically() {
        return contentHeight > getHeight();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy);
    }

    private int scrollBy(int dy) {
        int maxOffset = Math.max(0, contentHeight - getHeight());
        // Keeps the offset within 0..maxOffset and returns only the distance moved, which tells
        // RecyclerView when an edge is hit. At offset 350 with maxOffset 400, a dy of 100 moves
        // just 50.
        int target = Math.max(0, Math.min(maxOffset, scrollOffset + dy));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
