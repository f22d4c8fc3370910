// Stand-in for the LiteSuits log library, which no registry here serves: writes to the Android log.
package com.litesuits.android.log;

public class Log {
    public static int e(String tag, String msg) {
        return android.util.Log.e(tag, String.valueOf(msg));
    }
}
