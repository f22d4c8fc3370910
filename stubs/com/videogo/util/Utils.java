// Stand-in for the EZVIZ open SDK, which no registry here serves: its toast helpers.
package com.videogo.util;

import android.content.Context;
import android.widget.Toast;

public class Utils {
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Shows an error code as its number, for codes that have no message of their own. */
    public static void showToast(Context context, int errorCode) {
        Toast.makeText(context, "错误码：" + errorCode, Toast.LENGTH_SHORT).show();
    }
}
