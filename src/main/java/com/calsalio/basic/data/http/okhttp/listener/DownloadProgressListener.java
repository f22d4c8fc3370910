package com.calsalio.basic.data.http.okhttp.listener;

/**
 * Hears a download: its start, each chunk read, its failure, and the saved file's path.
 */
public interface DownloadProgressListener {
    void onStart();

    void update(long bytesRead, long contentLength, boolean done);

    void onFailed(Throwable throwable);

    void onComplete(String path);
}
