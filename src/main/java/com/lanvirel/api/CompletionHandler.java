package com.lanvirel.api;

/**
 * Result of a call into the device service, within the app's own process.
 */
public interface CompletionHandler {
    void onSucceed();

    /**
     * Called instead of onSucceed, with the code and message of the failure.
     */
    void onFailed(int errCode, String description);
}
