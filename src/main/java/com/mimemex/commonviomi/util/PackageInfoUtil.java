package com.mimemex.commonviomi.util;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The app's own version.
 */
public class PackageInfoUtil {

    /** The app's version name, e.g. "1.2.0"; "" when it has none. */
    public static String getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A null versionName becomes "", so callers never see null.
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            // Any failure also gives "", the same value as having no version.
            return "";
        }
    }
}
