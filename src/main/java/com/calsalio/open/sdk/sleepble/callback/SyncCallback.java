/*
 * Reports a sync's start, current/total progress, saved local path, or failure.
 */
package com.calsalio.open.sdk.sleepble.callback;

public interface SyncCallback {

    void onStart();

    void onProgress(long currentSize, long totalLength);

    void onSuccess(String localPath);

    void onError(Throwable e);
}
