package com.calsalio.basic.data.http.okhttp.listener;

import okhttp3.Request;

/**
 * Hears each request start and end, e.g. to show a loading prompt while it runs.
 */
public interface NetworkLoadingListener {
    void onLoadingStart(Request request);

    /**
     * Called once for each onLoadingStart, also when the request failed.
     */
    void onLoadingEnd(Request request);
}
