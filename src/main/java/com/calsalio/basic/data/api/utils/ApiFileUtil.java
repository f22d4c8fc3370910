/*
 * The context overload resolves a relative folder against the app's files folder, then passes the
 * absolute path to the second overload. That overload creates the folder, copies the body in 8 KB
 * chunks and returns the file's absolute path. Errors during the copy are logged and sent to
 * listener.onFailed, then the method returns null.
 */
package com.calsalio.basic.data.api.utils;

import android.content.Context;

import com.calsalio.basic.data.http.okhttp.listener.DownloadProgressListener;
import com.calsalio.log.Logc;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Saves a downloaded body to a file.
 */
public class ApiFileUtil {

    /** Writes body to savePath/fileName (savePath under the app's files folder when relative). */
    public static String writeResponseBodyToDisk(Context context, String savePath, String fileName, ResponseBody body, DownloadProgressListener listener) {
        File dir = new File(savePath);
        // For example, "downloads" becomes filesDir/downloads, while "/data/x" stays as given.
        // With a null context, a relative path resolves against the process's working directory.
        if (!dir.isAbsolute() && context != null) {
            dir = new File(context.getFilesDir(), savePath);
        }
        return writeResponseBodyToDisk(dir.getAbsolutePath(), fileName, body, listener);
    }

    /** Writes body to savePath/fileName; returns the file's path, or null when it failed. */
    public static String writeResponseBodyToDisk(String savePath, String fileName, ResponseBody body, DownloadProgressListener listener) {
        File dir = new File(savePath);
        // A folder that cannot be created returns null without calling the listener.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, fileName);
        // Try-with-resources closes both streams even when the copy throws. FileOutputStream
        // replaces any existing file of that name.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            Logc.e("uuok.downloadFile " + e, false);
            if (listener != null) {
                listener.onFailed(e);
            }
            return null;
        }
    }
}
