/*
 * Reads the current display metrics for screen size and converts dp to pixels.
 */
package com.midelia.zhwy.util;

import android.content.Context;

/**
 * Screen size and dp conversion.
 */
public class DisplayHelper {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to nearest: 3 dp at density 1.5 gives 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
