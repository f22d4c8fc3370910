package com.midelia.zhwy.modules.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Where the downloaded apk goes, and handing it to the system installer.
 */
public class StorageUtils {

    /**
     * The app's external cache folder when storage is mounted, else its internal cache folder.
     */
    public static File getCacheDirectory(Context context) {
        File dir = null;
        // Even while storage is mounted, getExternalCacheDir can return null, and the next check
        // covers that.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // Creates the folder, parents included, when it is missing.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Asks the system package installer to open the apk at the path. NEW_TASK lets this start from
     * a context that is not an Activity.
     */
    public static void installApk(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
