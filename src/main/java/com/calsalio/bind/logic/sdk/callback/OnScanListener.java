/*
 * Receives scanned products as a varargs batch, scan progress, and a failure message.
 */
package com.calsalio.bind.logic.sdk.callback;

import com.calsalio.bind.logic.bean.device.DeviceProductBean;

/**
 * 扫描过程：扫描到的设备、进度、失败原因
 */
public interface OnScanListener {
    void onUpdateScanList(DeviceProductBean... deviceProducts);

    void onScanProgress(int progress);

    void onScanFailed(String errorMessage);
}
