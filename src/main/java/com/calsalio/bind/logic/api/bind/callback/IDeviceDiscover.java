package com.calsalio.bind.logic.api.bind.callback;

import com.calsalio.bind.logic.api.bind.bean.ModuleType;

/**
 * 扫描设备过程的回调
 */
public interface IDeviceDiscover<T> {
    /**
     * 发现设备
     */
    void onDiscover(T... device);

    /**
     * 正在连接设备
     */
    void onConnecting(ModuleType moduleType);

    /**
     * 扫描结束
     */
    void onScanFinish();

    /**
     * 扫描失败
     */
    void onScanFailed(Throwable throwable);

    /**
     * 开始扫描
     */
    void onStartScan();
}
