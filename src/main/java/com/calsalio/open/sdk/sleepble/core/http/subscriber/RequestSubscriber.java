/*
 * Takes a single ResponseBody from an Rx stream and copies it to disk in chunks of up to 8192
 * bytes. An I/O failure inside onNext goes to the same callback as an error raised by the stream.
 * The constructor fixes every target, and each callback step is skipped when the callback is null.
 */
package com.calsalio.open.sdk.sleepble.core.http.subscriber;

import android.content.Context;
import android.text.TextUtils;

import com.calsalio.open.sdk.sleepble.callback.SyncCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import rx.Subscriber;

/**
 * Saves a downloaded body as a file: it is written under its file name in the folder (relative to
 * the app's files when not absolute), reporting progress, then renamed to the new name when one is
 * given. The callback hears the start, the progress, the saved path or the error.
 */
public class RequestSubscriber extends Subscriber<ResponseBody> {
    private final Context context;
    private final String dir;
    private final String fileName;
    private final String newFileName;
    private final SyncCallback callback;

    public RequestSubscriber(Context context, String dir, String fileName, String newFileName, SyncCallback callback) {
        this.context = context;
        this.dir = dir;
        this.fileName = fileName;
        this.newFileName = newFileName;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onNext(ResponseBody body) {
        try {
            File folder = new File(dir);
            // A relative dir such as "downloads" resolves to filesDir/downloads; an absolute dir
            // is used as it is.
            if (!folder.isAbsolute()) {
                folder = new File(context.getFilesDir(), dir);
            }
            // mkdirs returning false is fatal only if the folder is still not a directory, so an
            // existing regular file with that name also ends up here.
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("cannot create " + folder);
            }
            File file = new File(folder, fileName);
            // contentLength is -1 when the size is unknown, and that value is passed to onProgress
            // as the total unchanged.
            long total = body.contentLength();
            long done = 0;
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                // onProgress runs once per chunk read, with done growing by that chunk's size
                // until read returns -1.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (callback != null) {
                        callback.onProgress(done, total);
                    }
                }
            } finally {
                // Both are closed in finally, so a failed read still releases the file stream and
                // the body.
                out.close();
                body.close();
            }
            if (!TextUtils.isEmpty(newFileName)) {
                File renamed = new File(folder, newFileName);
                // && binds tighter than ||: if an existing target cannot be deleted the rename is
                // never tried; otherwise the rename itself must succeed.
                if (renamed.exists() && !renamed.delete() || !file.renameTo(renamed)) {
                    throw new IOException("cannot rename " + file + " to " + renamed);
                }
                file = renamed;
            }
            if (callback != null) {
                callback.onSuccess(file.getAbsolutePath());
            }
        } catch (IOException e) {
            // Routes local disk failures through onError, so the callback sees a single error
            // channel.
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (callback != null) {
            callback.onError(e);
        }
    }

    @Override
    public void onCompleted() {
    }
}
