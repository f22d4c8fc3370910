/*
 * Receives AP configuration progress: a connecting message, a scanned device, a failure text and
 * completion.
 */
package com.calsalio.bind.logic.api.bind.modules.ap.callback;

import com.calsalio.bind.logic.api.bind.modules.ap.msg.MessgeModel;

/**
 * AP配网过程：正在连接设备、扫描到设备热点、失败、完成
 */
public interface ApCallBack<T> {
    void onConnecting(MessgeModel tips);

    void onScanResult(T device);

    void onFailed(String msg);

    void onComplete();
}
