/*
 * Sets the gap around each RecyclerView item from a layout type and a spacing in dp, converting dp
 * to pixels again on every call. Types not handled in the switch get no gap at all.
 */
package com.ralnonor.shoppingguide.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing of list items by type: 10001 and 10006 two-column grids, 10010 a vertical list, 10011 a
 * horizontal strip. The space is in dp.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int type;
    private final int space;

    public SpaceItemDecoration(int type, int space) {
        this.type = type;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Rounds to the nearest pixel: 5 dp at density 2.75 gives 13.75 + 0.5, truncated to 14 px.
        int px = (int) (space * view.getResources().getDisplayMetrics().density + 0.5f);
        int position = parent.getChildAdapterPosition(view);
        switch (type) {
            case 10001:
            case 10006:
                // Even positions form the left column: with px 10, item 0 gets left 10 and right
                // 5, and item 1 gets left 5 and right 10. The gap between the columns (5 + 5)
                // therefore equals the outer edges.
                outRect.left = position % 2 == 0 ? px : px / 2;
                outRect.right = position % 2 == 0 ? px / 2 : px;
                // Only the first row, positions 0 and 1, gets a top gap, while every row gets one
                // below it.
                outRect.top = position < 2 ? px : 0;
                outRect.bottom = px;
                break;
            case 10010:
                // In the vertical list only the first item gets a top gap, so gaps between items
                // are never doubled.
                outRect.top = position == 0 ? px : 0;
                outRect.bottom = px;
                break;
            case 10011:
                outRect.right = px;
                break;
            default:
                break;
        }
    }
}
