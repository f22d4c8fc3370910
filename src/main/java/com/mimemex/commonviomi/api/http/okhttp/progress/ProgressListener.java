package com.mimemex.commonviomi.api.http.okhttp.progress;

/**
 * Progress of a transfer: bytes so far, bytes in all (0 when the length is unknown), and whether
 * it is finished.
 */
public interface ProgressListener {
    /**
     * Called on the transfer's worker thread, so UI work must be posted.
     */
    void onProgress(long progress, long total, boolean done);
}
