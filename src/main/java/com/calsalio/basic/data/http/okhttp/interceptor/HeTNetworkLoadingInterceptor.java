/*
 * Calls the listener's start before passing each request on, and its end in a finally block, so
 * the end follows the start whether the chain returns or throws.
 */
package com.calsalio.basic.data.http.okhttp.interceptor;

import com.calsalio.basic.data.http.okhttp.listener.NetworkLoadingListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tells its listener when each request starts and ends (also when it fails).
 */
public class HeTNetworkLoadingInterceptor implements Interceptor {
    private NetworkLoadingListener loadingListener;

    public HeTNetworkLoadingInterceptor(NetworkLoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setLoadingListener(NetworkLoadingListener listener) {
        this.loadingListener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The field is read once into a local, so start and end go to the same listener even if
        // setLoadingListener swaps it mid-request.
        NetworkLoadingListener listener = loadingListener;
        if (listener != null) {
            listener.onLoadingStart(request);
        }
        try {
            return chain.proceed(request);
        } finally {
            if (listener != null) {
                listener.onLoadingEnd(request);
            }
        }
    }
}
