/*
 * Receives bind progress, the bound DeviceBean on success, or an error message on failure.
 */
package com.calsalio.bind.logic.sdk.callback;

import com.calsalio.basic.model.DeviceBean;

/**
 * 绑定过程：进度、成功的设备、失败原因
 */
public interface OnBindListener {
    void onBindProgress(int progress);

    void onBindSucess(DeviceBean deviceBean);

    void onBindFailed(String errorMessage);
}
