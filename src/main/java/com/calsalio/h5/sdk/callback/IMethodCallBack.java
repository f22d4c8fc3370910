package com.calsalio.h5.sdk.callback;

/**
 * The outcome of a page's command: code 0 is success; the answer is handed back to the page.
 */
public interface IMethodCallBack {
    void onSucess(int code, Object msg);

    /**
     * Called instead of onSucess; msg goes back to the page.
     */
    void onFailed(int code, Object msg);
}
