package com.midelia.zhwy.common.util;

import android.util.Log;

/**
 * The app's log calls, by tag.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        // String.valueOf prints a null msg as the text null.
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
