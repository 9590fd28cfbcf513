/*
 * Spaces the items of a spanCount-column grid evenly, working from each item's adapter position,
 * and paints light grey under the whole list. With includeEdge, the outer edges get the full
 * spacing and each gap between columns is split between its two neighbours.
 */
package com.ixdaren.android.view.lotto_keyboard_views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // Column from adapter position, which assumes every item takes exactly one span.
        int column = position % spanCount; // item column

        if (includeEdge) {
            // Example with spanCount 3 and spacing 12: left and right come out as 12/4, 8/8 and
            // 4/12, so every gap and both outer edges total 12. Integer division truncates when
            // spacing is not a multiple of spanCount.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // Same example without edges: 0/8, 4/4 and 8/0, so outer edges get nothing and inner
            // gaps still total 12. Every row, the first included, gets top spacing.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            outRect.top = spacing;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Fills the whole canvas before the items draw, so the gaps left by the offsets show grey.
        c.drawColor(Color.LTGRAY);

    }

}
