/*
 * Draws a centred row of dots, one per adapter page of the attached pager, and recolours them when
 * a page-selected callback moves the current index. Until setUpViewPager is called, or while the
 * pager has no adapter, the count is zero and nothing is drawn.
 */
package com.calsalio.ui.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of a ViewPager, the current page's dot in the tint colour.
 */
public class ViewPagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private int current;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Radius of 3 dp converted to pixels; the spacing between dot centres is four radii.
        radius = 3 * getResources().getDisplayMetrics().density;
    }

    /**
     * Follows the pager's pages from now on, starting at its current page.
     */
    public void setUpViewPager(ViewPager pager) {
        viewPager = pager;
        current = pager.getCurrentItem();
        // Each call adds one more listener; earlier pagers keep their listeners too.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        invalidate();
    }

    public int getCurrent() {
        return current;
    }

    private int getCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        float gap = radius * 4;
        // Centres the row. With density 1 (radius 3, gap 12), three dots and width 100, startX is
        // 50 - 12 = 38, so the dots sit at 38, 50 and 62.
        float startX = getWidth() / 2f - (count - 1) * gap / 2f;
        for (int i = 0; i < count; i++) {
            // Colours are looked up from resources on every draw.
            paint.setColor(getResources().getColor(i == current ? R.color.tint_color : R.color.color5));
            canvas.drawCircle(startX + i * gap, getHeight() / 2f, radius, paint);
        }
    }
}
