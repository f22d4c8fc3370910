/*
 * Callback contract for control results: success, general failure, or protocol error.
 */
package com.calsalio.open.lib.callback;

/**
 * 控制回调，所有公用方法统一在这里回调
 */

public interface ICtrlCallback {


    void onSucess();
    void onFailed(Throwable throwable);
    void onProtocolError(Throwable protocolError);
}
