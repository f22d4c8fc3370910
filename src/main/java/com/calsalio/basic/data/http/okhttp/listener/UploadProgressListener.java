package com.calsalio.basic.data.http.okhttp.listener;

/**
 * Hears an upload's progress: bytes written so far of the whole, and whether it is done.
 */
public interface UploadProgressListener {
    void onProgress(long bytesWritten, long contentLength, boolean done);
}
