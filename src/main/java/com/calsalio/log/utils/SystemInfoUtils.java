package com.calsalio.log.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Device identity for the statistics records.
 */
public class SystemInfoUtils {

    /** The device's ANDROID_ID, or "" without a context. */
    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Callers get "" rather than null, so the id can be compared or concatenated directly.
        return id == null ? "" : id;
    }
}
