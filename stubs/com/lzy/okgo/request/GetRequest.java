// Stand-in for the OkGo HTTP library, which no registry here serves: a GET request run on a worker thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;

import okhttp3.Request;

public class GetRequest<T> {
    private final String url;
    private Object tag;

    public GetRequest(String url) {
        this.url = url;
    }

    public GetRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** Fetches the url into the callback's file; the callback runs on the main thread. */
    public void execute(final FileCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Response<File> response = new Response<>();
            try (okhttp3.Response http = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).tag(tag).build()).execute()) {
                if (!http.isSuccessful()) {
                    throw new java.io.IOException("HTTP " + http.code());
                }
                response.setBody(callback.convertResponse(http));
                main.post(() -> callback.onSuccess(response));
            } catch (Exception e) {
                response.setException(e);
                main.post(() -> callback.onError(response));
            }
        }, "okgo-get").start();
    }
}
