package com.midelia.zhwy.youzaiyunsdk.twoway.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Where a device's recordings and snapshots go on the phone.
 */
public class FileUtil {
    /**
     * The path of a recording in {@code dir} (created if missing): {@code fileName}, or
     * {@code <uid>_<ms>.mp4} when no name is given; ".mp4" is added when missing.
     */
    public static String getMP4FileName(String product_uid, String dir, String fileName) {
        File folder = new File(dir);
        if (!folder.exists()) {
            // The folder is made before the name is built, so the returned path's parent exists
            // unless mkdirs failed.
            folder.mkdirs();
        }
        // With no name, the uid and the current time are used: uid "ab" at 1700000000000 ms gives
        // "ab_1700000000000.mp4".
        String name = TextUtils.isEmpty(fileName) ? product_uid + "_" + System.currentTimeMillis() : fileName;
        // The check is case-sensitive, so "clip.MP4" becomes "clip.MP4.mp4".
        if (!name.endsWith(".mp4")) {
            name += ".mp4";
        }
        return new File(folder, name).getAbsolutePath();
    }

    /**
     * Saves the picture as a JPEG named {@code fileName} in {@code path} and tells the gallery;
     * false when there is no picture or it cannot be written.
     */
    public static boolean saveLastImage(Context context, Bitmap bitmap, String path, String fileName) {
        // Missing input returns before anything is created on disk.
        if (bitmap == null || TextUtils.isEmpty(path) || TextUtils.isEmpty(fileName)) {
            return false;
        }
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
        // This runs only after try-with-resources has closed the stream, so the scanner sees the
        // whole file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
