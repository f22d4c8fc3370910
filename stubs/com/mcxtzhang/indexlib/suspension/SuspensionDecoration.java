// Stand-in for IndexBar, which no registry here serves: the title of each item group drawn above its first item,
// and the title of the group at the top kept in place while the list scrolls.
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private List<? extends ISuspensionInterface> mDatas;
    private final Paint mBackground = new Paint();
    private final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTitleHeight;
    private int mHeaderViewCount;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mBackground.setColor(0xFFEEEEEE);
        mText.setColor(Color.DKGRAY);
        mText.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        return this;
    }

    /** How many rows above the items (list headers) the adapter positions include. */
    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    /** Whether the item at this index (headers not counted) starts a group. */
    private boolean startsGroup(int index) {
        if (mDatas == null || index < 0 || index >= mDatas.size() || !mDatas.get(index).isShowSuspension()) {
            return false;
        }
        String tag = mDatas.get(index).getSuspensionTag();
        return tag != null && (index == 0 || !tag.equals(mDatas.get(index - 1).getSuspensionTag()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int index = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() - mHeaderViewCount;
        outRect.set(0, startsGroup(index) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int index = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition() - mHeaderViewCount;
            if (startsGroup(index)) {
                drawTitle(c, parent, child.getTop() - mTitleHeight, mDatas.get(index).getSuspensionTag());
            }
        }
    }

    /**
     * The floating title stays pinned at the top even when the next group's title reaches it,
     * unlike IndexBar's SuspensionDecoration, which pushes the old title up out of the way.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager) || mDatas == null) {
            return;
        }
        int index = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition() - mHeaderViewCount;
        if (index >= 0 && index < mDatas.size() && mDatas.get(index).isShowSuspension()) {
            drawTitle(c, parent, parent.getPaddingTop(), mDatas.get(index).getSuspensionTag());
        }
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String tag) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mTitleHeight, mBackground);
        Paint.FontMetrics metrics = mText.getFontMetrics();
        float baseline = top + mTitleHeight / 2f - (metrics.ascent + metrics.descent) / 2;
        c.drawText(tag == null ? "" : tag, parent.getPaddingLeft() + mTitleHeight / 2f, baseline, mText);
    }
}
