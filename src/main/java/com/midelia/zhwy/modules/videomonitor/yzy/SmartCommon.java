/*
 * Shows a text as a short Toast; the call must run on a thread with a Looper, such as the main
 * thread.
 */
package com.midelia.zhwy.modules.videomonitor.yzy;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages of the smart-device screens.
 */
public class SmartCommon {
    public static void toastShort(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
