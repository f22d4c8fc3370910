package com.calsalio.log.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the log files live on external storage.
 */
public class HetLogSDCardUtil {

    /**
     * True only when external storage is mounted read-write; read-only media counts as not
     * available.
     */
    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The app's external files folder when storage is mounted, else its internal files folder;
     * the external storage root when there is no context.
     */
    public static String getDefaultRootPath(Context context) {
        if (context == null) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        // getExternalFilesDir can return null even while storage is mounted, so the internal files
        // folder stays the fallback.
        File dir = isSDCardEnable() ? context.getExternalFilesDir(null) : null;
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
