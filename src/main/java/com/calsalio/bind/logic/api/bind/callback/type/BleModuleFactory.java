package com.calsalio.bind.logic.api.bind.callback.type;

import android.content.Context;

import com.calsalio.bind.logic.api.bind.callback.BaseFactory;
import com.calsalio.bind.logic.api.bind.callback.IBindStatusCallback;
import com.calsalio.bind.logic.api.bind.callback.IDeviceDiscover;

/**
 * 蓝牙模组
 */
public interface BleModuleFactory<T> extends BaseFactory {
    /**
     * 初始化蓝牙，蓝牙可用时返回true
     */
    boolean initBle(T device, IDeviceDiscover<T> discoverCallback, Context context) throws Exception;

    /**
     * 连接设备
     */
    void connect(IBindStatusCallback<T> callback, T device);
}
