package com.midelia.zhwy.modules.common;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The home screens' pager: swiping between pages can be switched off, so only the tabs turn them.
 */
public class BaseViewPager extends ViewPager {
    /**
     * True from the start, so the pager swipes like a plain ViewPager until told otherwise.
     */
    private boolean scanScroll = true;

    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** {@code false}: the pager ignores swipes. */
    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here and in onTouchEvent leaves each touch to the page's own views, so
        // their taps and scrolls still work.
        return scanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanScroll && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // Without swiping, a tab turns straight to its page.
        super.setCurrentItem(item, scanScroll);
    }
}
