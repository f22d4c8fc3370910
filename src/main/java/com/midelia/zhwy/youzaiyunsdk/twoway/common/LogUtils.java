/*
 * Sends error and debug messages to Android's log under the caller's tag; String.valueOf turns a
 * null message into the text "null".
 */
package com.midelia.zhwy.youzaiyunsdk.twoway.common;

import android.util.Log;

/**
 * The SDK's log calls, by tag.
 */
public class LogUtils {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
