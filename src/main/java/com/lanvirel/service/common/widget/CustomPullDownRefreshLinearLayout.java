/*
 * A vertical LinearLayout that inserts an inflated pull header as its first child and grows that
 * header while the user drags down with a linked ScrollView at its top. dispatchTouchEvent records
 * the start point and sets headerOffset to half the drag distance. It swaps the label and arrow
 * when the offset crosses refreshThreshold, and on release either hands over to an
 * InterceptListener or starts a refresh. RefreshHandler drives the shrink-back: it re-posts
 * MSG_ANIMATE every 16 ms and calls updateHeaderHeight until the offset reaches zero, or
 * refreshThreshold while refreshing. Callers end a refresh with finishRefresh, which lets the
 * header collapse fully.
 */
package com.lanvirel.service.common.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanvirel.service.R;

import java.lang.ref.WeakReference;

/**
 * A LinearLayout providing PullDownRefresh in one header
 *
 */
public class CustomPullDownRefreshLinearLayout extends LinearLayout {

    /**
     * Listener for pull down refresh
     */
    public interface RefreshListener {
        /**
         * Called when pull down refresh is released
         */
        void onRefresh();
    }

    /**
     * Consulted when a pull is released. If shouldIntercept returns true, the layout never starts
     * its own refresh. onPullRelease is called only when the pull passed the threshold, and in
     * that case the header keeps its dragged height and pulling stays true.
     */
    public interface InterceptListener {

        boolean shouldIntercept();

        void onPullRelease();
    }

    private static final int MSG_ANIMATE = 0;
    /**
     * Milliseconds between animation steps; updateHeaderHeight also multiplies it into the size of
     * each shrink step.
     */
    private final int frameDelay = 16;// 60Hz refresh rate

    /**
     * Combined with screen density in init to form dragRatio, the shrink speed in pixels per
     * millisecond.
     */
    private static final float RESISTANCE = 1.5f;

    private boolean pulling = false;
    private float startY = 0;

    private int headerOffset = 0;// header height between top padding and extra
    // scroll offset
    private boolean refreshing = false;
    /**
     * The handler holds this layout only through a weak reference, so queued animation messages do
     * not keep a discarded view reachable.
     */
    private RefreshHandler handler = new RefreshHandler(this);
    private RefreshListener refreshListener;
    private InterceptListener interceptListener;
    /**
     * A pull can only begin while this view is set and its scrollY is at most 0; if it is null, no
     * pull ever starts.
     */
    ScrollView scrollView;
    /**
     * Set during a drag once headerOffset reaches refreshThreshold and cleared if the drag falls
     * back below it; releasing while it is set triggers a refresh.
     */
    private boolean readyToRefresh = false;
    private float dragRatio;
    private View headerView = null;
    private View pullHeader = null;
    private ImageView headerBackground = null;
    private CharSequence pullText;
    private CharSequence releaseText;
    private Animation rotateUpAnim;
    private Animation rotateDownAnim;
    /**
     * Base height of the pull header. Every height written to the header is this value plus
     * headerOffset.
     */
    private int oriHeight = 0;
    /**
     * Upper bound on oriHeight plus headerOffset during a drag. It is set from the header
     * background or from a dimension resource.
     */
    private int maxPullHeight = Integer.MAX_VALUE;
    private boolean pullDownEnabled = true;
    private boolean canPullDown = true;
    private boolean showRefreshProgress = true;

    private int refreshThreshold;

    private boolean consumedMove = false;

    /**
     * Id of the ScrollView read from the scroll_bar_id attribute, 0 when the attribute is absent.
     * onFinishInflate looks it up only if setScrollView was not called first.
     */
    int scrollBarId;

    public CustomPullDownRefreshLinearLayout(Context context) {
        super(context);
        init();
    }

    public CustomPullDownRefreshLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.CustomPullDownRefreshLinearLayout);
        scrollBarId = attr.getResourceId(R.styleable.CustomPullDownRefreshLinearLayout_scroll_bar_id, 0);
        attr.recycle();
        init();
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A scroll view supplied in code before inflation finishes takes precedence over the XML
        // id.
        if (null == scrollView) {
            scrollView = ((ScrollView) findViewById(scrollBarId));
        }
    }

    /**
     * Set the listener for pull down refresh
     *
     * @param listener
     */
    public void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    public void setInterceptListener(InterceptListener listener) {
        interceptListener = listener;
    }

    /**
     * Set whether the progress should be displayed on refreshing
     *
     * @param show
     */
    public void setShowRefreshProgress(boolean show) {
        this.showRefreshProgress = show;
    }

    /**
     * Show the endless progress just like on refreshing, initiated by the
     * called
     */
    public void startRefresh() {
        // Without a listener nothing happens. A call while already refreshing is ignored, so
        // onRefresh fires once per refresh.
        if (refreshing || refreshListener == null) {
            return;
        }
        showRefreshing();
        refreshListener.onRefresh();
    }

    private void showRefreshing() {
        this.refreshing = true;
        TextView label = (TextView) findViewById(R.id.pull_header_txt);
        label.setText(R.string.refreshing);
        if (showRefreshProgress) {
            findViewById(R.id.pull_header_prog).setVisibility(View.VISIBLE);
        }
        View arrow = findViewById(R.id.pull_header_indc);
        arrow.clearAnimation();
        arrow.setVisibility(View.GONE);
        ViewGroup.LayoutParams lp = pullHeader.getLayoutParams();
        // A refresh started from code with no drag has headerOffset 0, so the header opens to the
        // standard header-height dimension instead.
        if (headerOffset == 0) {
            headerOffset = getContext().getResources().getDimensionPixelSize(R.dimen.pull_down_header_height);
        }
        lp.height = headerOffset + oriHeight;
        pullHeader.setLayoutParams(lp);
    }

    /**
     * Hide the progress, initiated by the caller
     */
    public void finishRefresh() {
        refreshing = false;
        TextView label = (TextView) findViewById(R.id.pull_header_txt);
        label.setText(pullText);
        findViewById(R.id.pull_header_prog).setVisibility(View.GONE);
        View arrow = findViewById(R.id.pull_header_indc);
        arrow.clearAnimation();
        arrow.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams lp = pullHeader.getLayoutParams();
        lp.height = oriHeight + headerOffset;
        pullHeader.setLayoutParams(lp);

        // refreshing is already false here, so the shrink loop started by this message runs past
        // refreshThreshold all the way down to zero.
        handler.sendEmptyMessageDelayed(MSG_ANIMATE, frameDelay);
    }

    public void setHeaderBackground(Drawable drawable) {
        if (headerBackground != null) {
            headerBackground.setImageDrawable(drawable);

            // The header is scaled to the screen width, keeping the drawable's aspect ratio. For
            // example, a 720x360 drawable on a 1080 px wide screen gets a height of 1080*360/720 =
            // 540 px, which also becomes maxPullHeight. The context must be an Activity for the
            // cast below.
            int bkgWidth = drawable.getMinimumWidth();
            int bkgHeight = drawable.getMinimumHeight();
            // A drawable whose minimum width is 0 skips resizing, which also avoids a division by
            // zero.
            if (bkgWidth > 0) {
                DisplayMetrics dm = new DisplayMetrics();
                ((Activity) this.getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);

                int targetHeight = dm.widthPixels * bkgHeight / bkgWidth;
                ViewGroup.LayoutParams lp = headerBackground.getLayoutParams();
                lp.height = targetHeight;
                maxPullHeight = targetHeight;
                headerBackground.setLayoutParams(lp);
            }
        }
    }

    public void setOriHeight(int height) {
        oriHeight = height;
        // The pull header and the empty_view placeholder both take the same base height.
        // headerView is non-null only after init ran outside edit mode.
        findViewById(R.id.pull_header).getLayoutParams().height = oriHeight;
        headerView.findViewById(R.id.empty_view).getLayoutParams().height = oriHeight;
    }

    public void setPullDownEnabled(boolean enabled) {
        pullDownEnabled = enabled;
    }

    public void setPullDownHeaderVisibility(int visibility) {
        findViewById(R.id.pull_header_container).setVisibility(visibility);
    }

    public void setPullDownTextColor(int color) {
        TextView label = (TextView) findViewById(R.id.pull_header_txt);
        label.setTextColor(color);
    }

    public void setPullDownTextSize(int size) {
        TextView label = (TextView) findViewById(R.id.pull_header_txt);
        label.setTextSize(size);
    }

    public void setPullDownTextColorLine2(int color) {
        TextView label = (TextView) findViewById(R.id.pull_header_txt_line2);
        label.setTextColor(color);
    }

    public void setPullDownLine2Text(CharSequence text) {
        TextView label = (TextView) findViewById(R.id.pull_header_txt_line2);
        if (!TextUtils.isEmpty(text)) {
            label.setVisibility(VISIBLE);
            label.setText(text);
        } else {
            label.setVisibility(GONE);
        }
    }

    public void setIndicatorDrawable(Drawable drawable) {
        ImageView arrow = (ImageView) findViewById(R.id.pull_header_indc);
        arrow.setImageDrawable(drawable);
    }

    public void setMaxPullDownFromRes(int id) {
        this.maxPullHeight = getResources().getDimensionPixelSize(id);
    }

    @SuppressLint("NewApi")
    private void init() {
        // Over-scroll effects are turned off on API 14 and later, where the call exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        // In the layout editor no header is inflated, and these fields stay null.
        if (!isInEditMode()) {
            // For example, density 2 gives 1.5*2 + 0.5 = 3.5, so each 16 ms step removes 56 px
            // while refreshing and 28 px otherwise.
            this.dragRatio = RESISTANCE * getResources().getDisplayMetrics().density + 0.5f;
            this.pullText = getContext().getString(R.string.pull_down_refresh);
            this.releaseText = getContext().getString(R.string.release_to_refresh);
            this.refreshThreshold = getResources().getDimensionPixelSize(R.dimen.pull_down_refresh_threshold);
            this.headerView = LayoutInflater.from(getContext()).inflate(R.layout.pull_header, null);
            this.pullHeader = headerView.findViewById(R.id.pull_header);
            this.headerBackground = (ImageView) headerView.findViewById(R.id.img_bkg);

            // Index 0 places the header above any children declared in XML.
            addView(headerView, 0);
        }
    }

    public void setCanPullDown(boolean canPullDown) {
        this.canPullDown = canPullDown;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // With pulling turned off, every event goes straight to the children and no pull state
        // changes.
        if (!canPullDown) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                consumedMove = false;
                if (pullDownEnabled) {
                    readyToRefresh = false;
                    // A pull begins only when no refresh is running and the scroll view is at its
                    // top.
                    if (!refreshing && scrollView != null && scrollView.getScrollY() <= 0) {
                        pulling = true;
                        startY = ev.getY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pulling) {
                    // An intercepting listener takes over a release that reached the threshold. A
                    // release short of it just shrinks the header and ends the pull.
                    if (null != interceptListener && interceptListener.shouldIntercept()) {
                        if (readyToRefresh) {
                            interceptListener.onPullRelease();
                        } else {
                            handler.sendEmptyMessage(MSG_ANIMATE);
                            pulling = false;
                        }
                    } else {
                        // The shrink is posted before startRefresh sets refreshing, so when the
                        // animation runs it stops at refreshThreshold instead of zero.
                        handler.sendEmptyMessage(MSG_ANIMATE);
                        if (readyToRefresh) {
                            startRefresh();
                        }
                        pulling = false;
                    }
                }
                consumedMove = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pulling) {
                    TextView label = (TextView) findViewById(R.id.pull_header_txt);
                    ImageView arrow = (ImageView) findViewById(R.id.pull_header_indc);
                    float y = ev.getY();

                    // Moves of 10 px or less reach the children unchanged, so taps and small
                    // jitter are not taken as a pull. The header grows by half the finger travel:
                    // a 300 px drag gives headerOffset 150.
                    if (y - startY > 10f) {
                        ViewGroup.LayoutParams lp = pullHeader.getLayoutParams();
                        headerOffset = (int) ((y - startY) / 2);
                        // Past the cap the height is not updated; headerOffset is clamped to the
                        // largest allowed value so the later shrink starts from the shown size.
                        if (headerOffset + oriHeight < maxPullHeight) {
                            lp.height = headerOffset + oriHeight;
                            pullHeader.setLayoutParams(lp);

                            // Label and arrow change only when the threshold is crossed, in either
                            // direction, so the rotation is not restarted on every move.
                            if (headerOffset >= refreshThreshold) {
                                if (!readyToRefresh) {
                                    label.setText(releaseText);
                                    // Each animation is loaded once and kept; setFillAfter leaves
                                    // the arrow in its rotated position.
                                    if (null == rotateUpAnim) {
                                        rotateUpAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_180);
                                        rotateUpAnim.setFillAfter(true);
                                    }
                                    arrow.startAnimation(rotateUpAnim);
                                    readyToRefresh = true;
                                }
                            } else if (readyToRefresh) {
                                label.setText(pullText);
                                if (null == rotateDownAnim) {
                                    rotateDownAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_back_180);
                                    rotateDownAnim.setFillAfter(true);
                                }
                                arrow.startAnimation(rotateDownAnim);
                                readyToRefresh = false;
                            }
                        } else {
                            headerOffset = Math.max(0, maxPullHeight - oriHeight);
                        }

                        // The event is rewritten to CANCEL before dispatch. Returning true reports
                        // this move as handled, and each later move in the pull repeats this.
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(ev);// cancel the gesture for the children
                        consumedMove = true;
                        return true;
                    }
                } else if (pullDownEnabled && !pulling) {
                    if (!refreshing && scrollView != null && scrollView.getScrollY() <= 0
                            && headerView.getTop() >= 0) {// from top
                        pulling = true;
                        startY = ev.getY();
                        readyToRefresh = false;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture shrinks the header back without starting a refresh.
                endPull();
                consumedMove = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Posts the shrink animation only if a pull was active. readyToRefresh is left as is until the
     * next down or pull start.
     */
    public void endPull() {
        if (pulling) {
            handler.sendEmptyMessage(MSG_ANIMATE);
        }
        pulling = false;
    }

    private void updateHeaderHeight() {
        ViewGroup.LayoutParams lp = pullHeader.getLayoutParams();
        // headerOffset is an int, so each subtraction truncates; for example, 150 - 28 leaves 122.
        // While refreshing, the loop stops at refreshThreshold; otherwise it stops at zero. Both
        // stops clear queued messages and skip the re-post.
        if (headerOffset >= 0) {
            // if on refreshing, the drag ratio is faster
            headerOffset -= (refreshing ? dragRatio : dragRatio / 2) * frameDelay;
            if (refreshing && headerOffset <= refreshThreshold) {
                headerOffset = refreshThreshold;
                lp.height = headerOffset + oriHeight;
                pullHeader.setLayoutParams(lp);
                // removeMessages drops every queued MSG_ANIMATE, including duplicates posted by
                // repeated releases, and ends the loop.
                handler.removeMessages(MSG_ANIMATE);
                return;
            } else if (headerOffset <= 0) {
                headerOffset = 0;
                lp.height = headerOffset + oriHeight;
                pullHeader.setLayoutParams(lp);
                handler.removeMessages(MSG_ANIMATE);
                return;
            }
            lp.height = headerOffset + oriHeight;
            pullHeader.setLayoutParams(lp);
        }
        handler.sendEmptyMessageDelayed(MSG_ANIMATE, frameDelay);// keep
        // animating
    }

    /**
     * Messages run on the Looper of the thread that built the layout, normally the UI thread.
     * Messages that arrive after the layout has been collected are ignored.
     */
    private static final class RefreshHandler extends Handler {

        private WeakReference<CustomPullDownRefreshLinearLayout> layoutRef;

        public RefreshHandler(CustomPullDownRefreshLinearLayout layout) {
            layoutRef = new WeakReference<CustomPullDownRefreshLinearLayout>(layout);
        }

        @Override
        public void handleMessage(Message msg) {
            CustomPullDownRefreshLinearLayout layout = layoutRef.get();
            if (layout == null) {
                return;
            }
            if (msg.what == MSG_ANIMATE) {
                layout.updateHeaderHeight();
            }
            super.handleMessage(msg);
        }
    }

}
