package com.calsalio.open.lib.api.facade.download;

import com.calsalio.basic.AppDelegate;
import com.calsalio.log.Logc;

import java.io.File;

/**
 * Where downloaded installation packages are kept: a folder "apk" in the app's cache, made when the
 * SDK starts.
 */
public class DownloadApkManager {
    public static final String DIR_NAME = "apk";

    public static void init() {
        File dir = new File(AppDelegate.getAppContext().getCacheDir(), DIR_NAME);
        // An existing folder is left alone. A failed mkdirs is only logged, and init returns
        // normally.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Logc.e("cannot create " + dir);
        }
    }
}
