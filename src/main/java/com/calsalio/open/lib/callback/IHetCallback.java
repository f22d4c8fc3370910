/*
 * Reports failure with a code and message, or success with a code and deviceId.
 */
package com.calsalio.open.lib.callback;

/**
 * 公用回调
 */

public interface IHetCallback {
    void onFailed(int code, String msg);

    void onSuccess(int code, String deviceId);

}
