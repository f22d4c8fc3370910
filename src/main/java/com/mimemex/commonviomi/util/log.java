package com.mimemex.commonviomi.util;

import android.util.Log;

/**
 * Debug log of the device library.
 */
public class log {
    public static void d(String tag, String msg) {
        // String.valueOf makes a null message log as "null".
        Log.d(tag, String.valueOf(msg));
    }
}
