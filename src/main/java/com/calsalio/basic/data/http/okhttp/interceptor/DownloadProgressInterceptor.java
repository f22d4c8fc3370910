/*
 * Replaces each response's body with a DownloadProgressResponseBody that wraps the original and
 * reports to one listener, so progress is heard as the caller reads the body rather than when the
 * response arrives.
 */
package com.calsalio.basic.data.http.okhttp.interceptor;

import com.calsalio.basic.data.http.okhttp.body.DownloadProgressResponseBody;
import com.calsalio.basic.data.http.okhttp.listener.DownloadProgressListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Wraps each response body so that the listener hears the download's progress.
 */
public class DownloadProgressInterceptor implements Interceptor {
    /**
     * The same listener hears every response this interceptor wraps, so one instance reports all
     * the requests of its client.
     */
    private final DownloadProgressListener listener;

    public DownloadProgressInterceptor(DownloadProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder().body(new DownloadProgressResponseBody(response.body(), listener)).build();
    }
}
