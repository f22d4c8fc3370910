// Stand-in for PowerRefresh, which no registry here serves: one content view with a header pulled down to refresh
// and a footer shown while the next page loads.
package com.lovejjfg.powerrefresh;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class PowerRefreshLayout extends ViewGroup {

    /** Whether the content may still scroll up; while it may, a pull goes to it and not to the header. */
    public interface OnChildScrollUpCallback {
        boolean canChildScrollUp(PowerRefreshLayout parent, @Nullable View child);
    }

    /** True from the start of a refresh until {@link #stopRefresh(boolean)}. */
    public boolean isRefreshing;
    public boolean isLoading;

    private View mHeader;
    private View mFooter;
    private View mContent;
    private OnRefreshListener mListener;
    private OnChildScrollUpCallback mScrollUpCallback;
    private boolean mAutoLoadMore;
    private final int mTouchSlop;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    /** How far the content is pulled down (positive) or the footer pulled up (negative), in pixels. */
    private int mOffset;

    public PowerRefreshLayout(Context context) {
        this(context, null);
    }

    public PowerRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PowerRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setOnChildScrollUpCallback(OnChildScrollUpCallback callback) {
        mScrollUpCallback = callback;
    }

    public void addHeader(View header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addFooter(View footer) {
        if (mFooter != null) {
            removeView(mFooter);
        }
        mFooter = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** With auto load more, reaching the end of the content (a RecyclerView) asks for the next page. */
    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
        View content = content();
        if (autoLoadMore && content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (mAutoLoadMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    /** Starts a refresh once the layout is attached, as if the user had pulled the header out. */
    public void setAutoRefresh(boolean autoRefresh) {
        if (autoRefresh) {
            post(new Runnable() {
                @Override
                public void run() {
                    startRefresh();
                }
            });
        }
    }

    public void stopRefresh(boolean success) {
        if (isRefreshing) {
            isRefreshing = false;
            if (mHeader instanceof HeaderListener) {
                ((HeaderListener) mHeader).onComplete(success);
            }
            moveTo(0);
        }
    }

    public void stopLoadMore(boolean success) {
        if (isLoading) {
            isLoading = false;
            if (mFooter instanceof HeaderListener) {
                ((HeaderListener) mFooter).onComplete(success);
            }
            moveTo(0);
        }
    }

    private void startRefresh() {
        if (isRefreshing || isLoading) {
            return;
        }
        isRefreshing = true;
        moveTo(mHeader == null ? 0 : mHeader.getMeasuredHeight());
        if (mHeader instanceof HeaderListener) {
            ((HeaderListener) mHeader).onRefreshing();
        }
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (isRefreshing || isLoading) {
            return;
        }
        isLoading = true;
        moveTo(mFooter == null ? 0 : -mFooter.getMeasuredHeight());
        if (mFooter instanceof HeaderListener) {
            ((HeaderListener) mFooter).onRefreshing();
        }
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    private View content() {
        if (mContent == null || mContent.getParent() != this) {
            mContent = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeader && child != mFooter) {
                    mContent = child;
                    break;
                }
            }
        }
        return mContent;
    }

    private boolean canChildScrollUp() {
        View content = content();
        if (mScrollUpCallback != null) {
            return mScrollUpCallback.canChildScrollUp(this, content);
        }
        return content != null && content.canScrollVertically(-1);
    }

    private void moveTo(int offset) {
        mOffset = offset;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeader || child == mFooter) {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                contentHeight = Math.max(contentHeight, child.getMeasuredHeight());
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
                    ? Math.min(contentHeight, height) : contentHeight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeight = child.getMeasuredHeight();
            if (child == mHeader) {
                child.layout(0, mOffset - childHeight, width, mOffset);
            } else if (child == mFooter) {
                child.layout(0, height + mOffset, width, height + mOffset + childHeight);
            } else {
                child.layout(0, mOffset, width, mOffset + childHeight);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!isRefreshing && !isLoading && mHeader != null && dy > mTouchSlop && !canChildScrollUp()) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    // the header follows the finger at half its speed
                    int offset = Math.max(0, mOffset + (int) ((event.getY() - mLastY) / 2));
                    mLastY = event.getY();
                    moveTo(offset);
                    if (mHeader instanceof HeaderListener) {
                        ((HeaderListener) mHeader).onPull(offset, mHeader.getMeasuredHeight());
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mHeader != null && mOffset >= mHeader.getMeasuredHeight()) {
                        startRefresh();
                    } else {
                        moveTo(0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
