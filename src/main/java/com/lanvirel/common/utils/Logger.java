package com.lanvirel.common.utils;

import android.util.Log;

/**
 * Log output of the service library, written through android.util.Log.
 */
public class Logger {
    public static void d(String tag, String msg) {
        // String.valueOf makes a null message print as null instead of failing.
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
