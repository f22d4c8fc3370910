/*
 * Stacks a hidden header label above a scrolling view that the subclass builds, and watches each
 * touch gesture as it passes through. When the finger is lifted, a drag longer than the touch slop
 * starts a refresh if the view is at the matching edge: a downward drag needs the start, an upward
 * drag needs the end. A refresh shows the header and blocks further refreshes until
 * onRefreshComplete hides it. Touches are still passed on, so the wrapped view keeps scrolling.
 */
package zhwy.midelia.com.pulltorefreshlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps a scrolling view: a drag down while the view is at its start asks for a refresh
 * (onPullDownToRefresh), a drag up while it is at its end asks for more (onPullUpToRefresh). The
 * view stays refreshing until onRefreshComplete; the header shows the last-updated label.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final TextView mHeaderLabel;
    private OnRefreshListener2<T> mOnRefreshListener2;
    /**
     * True from the start of a refresh until onRefreshComplete; while it is true, new drags start
     * nothing.
     */
    private boolean mRefreshing;
    /**
     * Y of the last ACTION_DOWN, the point the drag is measured from at ACTION_UP.
     */
    private float mDownY;
    private final int mTouchSlop;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The smallest move the system counts as a drag, scaled for the screen; shorter moves are
        // taps.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderLabel = new TextView(context);
        mHeaderLabel.setGravity(Gravity.CENTER);
        mHeaderLabel.setVisibility(GONE);
        addView(mHeaderLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // This runs inside the constructor, before the subclass's own field initializers, so an
        // implementation should rely only on its arguments.
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the wrapped view shows its first item at the top. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the wrapped view shows its last item at the bottom. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
        mHeaderLabel.setVisibility(GONE);
    }

    /**
     * Each call returns a new proxy, but every proxy writes to the same header label.
     */
    public final ILoadingLayout getLoadingLayoutProxy() {
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                mHeaderLabel.setText(label);
            }
        };
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Example: down at y=100 and up at y=160 with a slop of 24 gives dy=60, a pull
                // down. Up at y=110 gives 10, which is too short to count.
                float dy = event.getY() - mDownY;
                if (!mRefreshing && mOnRefreshListener2 != null && Math.abs(dy) > mTouchSlop) {
                    // Only the edge that matches the drag's direction is checked, so a downward
                    // drag at the end of the list does nothing.
                    if (dy > 0 && isReadyForPullStart()) {
                        startRefresh();
                        // The refresh state is set before the listener runs, so a listener that
                        // calls onRefreshComplete right away leaves the view idle.
                        mOnRefreshListener2.onPullDownToRefresh(this);
                    } else if (dy < 0 && isReadyForPullEnd()) {
                        startRefresh();
                        mOnRefreshListener2.onPullUpToRefresh(this);
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private void startRefresh() {
        mRefreshing = true;
        mHeaderLabel.setVisibility(VISIBLE);
    }
}
