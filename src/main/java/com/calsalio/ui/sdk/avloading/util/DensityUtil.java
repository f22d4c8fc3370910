/*
 * Static conversions that scale by the display's density or font scale and round to the nearest
 * whole pixel or sp.
 */
package com.calsalio.ui.sdk.avloading.util;

import android.content.Context;

/**
 * Conversions between dp, sp and pixels on the context's display.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values; for example, 3 dp at density 1.5
        // gives 4.5 + 0.5, which is 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }
}
