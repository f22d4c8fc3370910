/*
 * Wraps android.util.Log so error and debug output can be switched off for the whole app; isDebug
 * is static, starts true and is shared by all callers.
 */
package com.midelia.zhwy.util;

import android.util.Log;

public class BLog {
    private static boolean isDebug = true;

    public static void e(String str) {
        if (isDebug)
            Log.e("com.beini", str);
    }

    public static void e(String tag, String value) {
        if (isDebug)
            Log.e(tag, value);
    }

    public static void d(String tag, String value) {
        if (isDebug)
            Log.d(tag, value);
    }


    public static void setIsDebug(boolean isDebug) {
        BLog.isDebug = isDebug;
    }
}
