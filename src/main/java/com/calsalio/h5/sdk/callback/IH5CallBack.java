package com.calsalio.h5.sdk.callback;

/**
 * The app's answer to a page's data exchange, handed back to the page.
 */
public interface IH5CallBack {
    void onSucess(String response);

    /**
     * Called instead of onSucess; response describes the failure.
     */
    void onFailed(String response);
}
