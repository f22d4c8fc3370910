/*
 * assistActivity attaches a global-layout listener to the first child of the activity's content
 * frame. On each layout pass the visible window height is measured. When it has changed, the
 * child's height is set to it, or reset to fill the frame. The instance lives only through that
 * listener. It must be called after setContentView, so that the child exists.
 */
package com.midelia.zhwy.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Makes a full-screen (or translucent status bar) activity's content shrink when the soft keyboard
 * opens, which adjustResize alone does not do for such windows.
 */
public class AndroidBug5497Workaround {
    private final View mChildOfContent;
    private final FrameLayout.LayoutParams mLayoutParams;
    private final boolean mTranslucentStatusBar;
    /**
     * Starts at 0, so the first layout pass always counts as a change.
     */
    private int mUsableHeightPrevious;

    /**
     * @param translucentStatusBar true when the content draws under the status bar, so its height
     *                             counts to the usable area
     */
    public static void assistActivity(Activity activity, boolean translucentStatusBar) {
        new AndroidBug5497Workaround(activity, translucentStatusBar);
    }

    private AndroidBug5497Workaround(Activity activity, boolean translucentStatusBar) {
        mTranslucentStatusBar = translucentStatusBar;
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // An unchanged height returns early, which also keeps the requestLayout below from
        // triggering endless passes.
        if (usableHeightNow != mUsableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A shrink of more than a quarter of the root height is taken as the keyboard. For
            // example, a root of 1920 with 1000 usable gives a difference of 920, above 480, so
            // the height becomes 1000. Smaller changes reset the height to fill.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                mLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                mLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            mUsableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // With a translucent status bar the content starts at the top of the screen, so the
        // visible bottom is the usable height; otherwise the frame's top, below the status bar, is
        // subtracted.
        return mTranslucentStatusBar ? r.bottom : r.bottom - r.top;
    }
}
