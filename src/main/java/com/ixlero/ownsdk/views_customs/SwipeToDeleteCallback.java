/*
 * Plugs into ItemTouchHelper: the constructor enables only leftward swipes and no drag directions,
 * and onMove refuses every move. onChildDraw paints the uncovered strip under the row and then
 * lets the default drawing move the row itself. The icon is loaded once and reused for every row.
 */
package com.ixlero.ownsdk.views_customs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe-left-to-delete for a list: while a row is swiped, a red strip with a delete icon shows in
 * the space it uncovers. Subclasses do the deleting in onSwiped. Rows can't be dragged to move.
 */
public abstract class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {
    /**
     * One drawable shared by all rows; its bounds are set again before each draw.
     */
    private final ColorDrawable background = new ColorDrawable(Color.parseColor("#f44336"));
    private final Drawable deleteIcon;

    public SwipeToDeleteCallback(Context context) {
        // No drag flags, and LEFT as the only swipe direction.
        super(0, ItemTouchHelper.LEFT);
        // getDrawable may return null; drawing then shows the strip without an icon.
        deleteIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_delete);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;
        // dX is negative while the row moves left; when it is zero or positive, nothing extra is
        // drawn.
        if (dX < 0) {
            // The strip runs from the row's moved right edge to its resting right edge: a row
            // ending at 1080, swiped by -200, gets a strip from 880 to 1080.
            background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
            background.draw(c);
            if (deleteIcon != null) {
                int size = deleteIcon.getIntrinsicHeight();
                // The same margin sits above the icon and to its right: a 48-pixel icon in a
                // 120-pixel row gets a margin of 36 on both sides.
                int margin = (itemView.getHeight() - size) / 2;
                int top = itemView.getTop() + margin;
                int right = itemView.getRight() - margin;
                deleteIcon.setBounds(right - size, top, right, top + size);
                deleteIcon.draw(c);
            }
        }
        // The default implementation applies dX as the row's translation; without it the row would
        // not move.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
