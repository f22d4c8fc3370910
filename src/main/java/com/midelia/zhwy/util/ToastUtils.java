package com.midelia.zhwy.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows one toast at a time: a new message replaces the one still on screen.
 */
public class ToastUtils {
    private static ToastUtils sInstance;
    private final Context mContext;
    private Toast mToast;

    private ToastUtils(Context context) {
        // Keeps only the application context, so the singleton holds no activity.
        mContext = context.getApplicationContext();
    }

    public static synchronized ToastUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ToastUtils(context);
        }
        return sInstance;
    }

    public void showToast(String msg) {
        if (mToast != null) {
            // Cancelling first lets the new message show at once instead of queuing behind the old
            // one.
            mToast.cancel();
        }
        mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        mToast.show();
    }
}
