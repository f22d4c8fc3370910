package com.midelia.zhwy.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a grid: spacing pixels between columns and rows, none at the
 * outer edges.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpacing;
    private final int mSpanCount;

    public GridSpaceItemDecoration(int spacing, int spanCount) {
        this.mSpacing = spacing;
        this.mSpanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed has no adapter position (-1) and gets no offset.
        if (position < 0) {
            return;
        }
        // Left and right add up to the same width in every column, so all cells shrink alike. With
        // spacing 12 and 3 columns they are 0/8, 4/4 and 8/0, making every gap 12.
        int column = position % mSpanCount;
        outRect.left = column * mSpacing / mSpanCount;
        outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
        // Only rows after the first get space above them.
        if (position >= mSpanCount) {
            outRect.top = mSpacing;
        }
    }
}
