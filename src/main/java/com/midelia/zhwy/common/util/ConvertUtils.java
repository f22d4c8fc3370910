package com.midelia.zhwy.common.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Size conversions of the app's screens.
 */
public class ConvertUtils {
    /** Height of the title bar of the H5-styled pages, in dp, below the status bar. */
    private static final int H5_TITLE_HEIGHT_DP = 44;

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest for positive sizes: 3 dp at density 1.5 is
        // 4.5, giving 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Title bar height, in px, of a page laid out like the H5 pages: the bar plus the status bar. */
    public static float getAdapterH5Height(Context context) {
        // For example, 44 dp at density 3 is 132 px; with a 72 px status bar the result is 204.
        return dp2px(context, H5_TITLE_HEIGHT_DP) + getStatusBarHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // Gives 0 when the platform defines no such dimension.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
