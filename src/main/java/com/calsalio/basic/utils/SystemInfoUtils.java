package com.calsalio.basic.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

/**
 * What the requests tell the cloud about this device and app.
 */
public class SystemInfoUtils {

    /** The device's ANDROID_ID, or "" without a context. */
    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Returns "" instead of null, so header values are always strings.
        return id == null ? "" : id;
    }

    public static String getModelName() {
        return Build.MODEL;
    }

    /** "package/version (Android release; model) appId/...". */
    public static String getUserAgent(Context context, String appId) {
        String pkg = "";
        String version = "";
        if (context != null) {
            pkg = context.getPackageName();
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(pkg, 0);
                // versionName may be null; any lookup failure leaves version as "".
                version = info.versionName == null ? "" : info.versionName;
            } catch (Exception ignored) {
            }
        }
        // e.g. "com.app/1.2 (Android 11; M1) appId/30590".
        return pkg + "/" + version + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ") appId/" + appId;
    }

    /** The cookie that carries the strategy the cloud handed out (see AppDelegate), or "" before one. */
    public static String getClifeStrategy() {
        // Without an app context or a stored "strategy" value, no cookie is sent.
        Context context = com.calsalio.basic.AppNetDelegate.getAppContext();
        String strategy = context == null ? null : SharePreferencesUtil.getString(context, "strategy");
        // Reads the "strategy" preference and sends it as "hetTest=<value>".
        return strategy == null ? "" : "hetTest=" + strategy;
    }
}
