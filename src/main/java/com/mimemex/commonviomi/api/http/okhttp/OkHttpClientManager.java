/*
 * Sends HTTP requests through one shared OkHttp client with a 10-second connect and 30-second read
 * timeout, created lazily by getInstance. Each public entry point builds a Request and enqueues
 * it. On OkHttp's threads, deliverText turns the reply into body text and downloadAsyn streams it
 * to a file. Both report through sendSuccess or sendError, which post to a main-thread Handler, so
 * callbacks may touch views. Every method returns the Call so the caller can cancel it, and errors
 * of a cancelled call are not delivered.
 */
package com.mimemex.commonviomi.api.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.mimemex.commonviomi.api.http.okhttp.progress.ProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The library's HTTP client: asynchronous GET, form POST and file download; every result reaches
 * its callback on the main thread.
 */
public class OkHttpClientManager {
    private static OkHttpClientManager mInstance;
    private final OkHttpClient mOkHttpClient;
    /**
     * Bound to the main looper, so every callback runs on the main thread whatever thread started
     * the request.
     */
    private final Handler mDelivery;

    private OkHttpClientManager() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        mDelivery = new Handler(Looper.getMainLooper());
    }

    public static synchronized OkHttpClientManager getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpClientManager();
        }
        return mInstance;
    }

    /**
     * Result of one request: the body text, or for a download the saved file's path. A reply other
     * than 2xx is an error.
     */
    public static abstract class ResultCallback<T> {
        public abstract void onError(Call call, Exception e);

        public abstract void onResponse(T response);
    }

    public static Call getAsyn(String url, ResultCallback<String> callback) {
        return getInstance().deliverText(new Request.Builder().url(url).build(), callback);
    }

    public static Call getAsyn(String url, Map<String, String> headers, ResultCallback<String> callback) {
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> e : headers.entrySet()) {
            // header() replaces an earlier value of the same name, so one value per header name is
            // sent.
            builder.header(e.getKey(), e.getValue());
        }
        return getInstance().deliverText(builder.build(), callback);
    }

    public static Call postAsyn(String url, Map<String, String> params, ResultCallback<String> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // A null value is sent as an empty field rather than passed to the builder.
            form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        return getInstance().deliverText(new Request.Builder().url(url).post(form.build()).build(), callback);
    }

    /**
     * Saves the file at {@code url} into {@code destDir} under the last segment of the URL's path;
     * the callback gets the saved file's path.
     */
    public static Call downloadAsyn(final String url, final String destDir, final ResultCallback<String> callback,
                                    final ProgressListener listener) {
        final OkHttpClientManager manager = getInstance();
        Call call = manager.mOkHttpClient.newCall(new Request.Builder().url(url).build());
        // These callbacks run on OkHttp's worker thread, so the file is written off the main
        // thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                manager.sendError(call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx reply takes the same error path as a network failure; a 404
                        // reaches onError as an IOException "HTTP 404".
                        throw new IOException("HTTP " + response.code());
                    }
                    File dir = new File(destDir);
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IOException("cannot make " + destDir);
                    }
                    // The name comes from fileName(url); a file already there with that name is
                    // overwritten.
                    File file = new File(dir, fileName(url));
                    ResponseBody body = response.body();
                    long total = body.contentLength();
                    InputStream in = body.byteStream();
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        long sum = 0;
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            sum += n;
                            if (listener != null) {
                                // Called on the worker thread once per chunk of up to 8192 bytes;
                                // when the server sends no length, total is -1 and done stays
                                // false throughout.
                                listener.onProgress(sum, total, total > 0 && sum == total);
                            }
                        }
                        out.flush();
                    } finally {
                        // Closed in finally so a failed read or write still releases the file and
                        // the response stream.
                        out.close();
                        in.close();
                    }
                    // Reported only after the streams are closed, so the callback finds the whole
                    // file.
                    manager.sendSuccess(file.getAbsolutePath(), callback);
                } catch (Exception e) {
                    manager.sendError(call, e, callback);
                }
            }
        });
        return call;
    }

    public static Call downloadAsyn(String url, String destDir, ResultCallback<String> callback) {
        return downloadAsyn(url, destDir, callback, null);
    }

    private Call deliverText(Request request, final ResultCallback<String> callback) {
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // string() reads the whole body into memory on the worker thread and closes it
                    // before the text is posted.
                    sendSuccess(response.body().string(), callback);
                } catch (Exception e) {
                    sendError(call, e, callback);
                }
            }
        });
        return call;
    }

    private static String fileName(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private void sendError(final Call call, final Exception e, final ResultCallback<?> callback) {
        // Nothing is posted without a callback, or when the caller cancelled the call, since
        // cancelling makes OkHttp fail it with an exception.
        if (callback == null || call.isCanceled()) {
            return;
        }
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e);
            }
        });
    }

    private <T> void sendSuccess(final T result, final ResultCallback<T> callback) {
        if (callback == null) {
            return;
        }
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result);
            }
        });
    }
}
