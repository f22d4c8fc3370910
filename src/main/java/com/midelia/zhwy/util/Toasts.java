/*
 * Shows toasts through the context from ApplicationUtils.getApplication(), so callers pass none;
 * each call makes a new toast without cancelling one already on screen.
 */
package com.midelia.zhwy.util;

import android.widget.Toast;

import com.midelia.zhwy.common.util.ApplicationUtils;

/**
 * Short and long toasts over the application context.
 */
public class Toasts {

    public static void showShort(String msg) {
        Toast.makeText(ApplicationUtils.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(ApplicationUtils.getApplication(), msg, Toast.LENGTH_LONG).show();
    }
}
