/*
 * Contract for a module that passes router details to a device over Bluetooth, generic over the
 * device type T; initBle may throw, and connect reports progress to the status callback.
 */
package com.calsalio.bind.logic.api.bind.modules.ble_wifi;

import android.content.Context;

import com.calsalio.bind.logic.api.bind.callback.BaseFactory;
import com.calsalio.bind.logic.api.bind.callback.IBindStatusCallback;
import com.calsalio.bind.logic.api.bind.callback.IDeviceDiscover;
import com.calsalio.bind.logic.bean.SSidInfoBean;

/**
 * 两段式(蓝牙+WiFi)模组：经蓝牙把路由器信息交给设备
 */
public interface BleWiFiModuleFactory<T> extends BaseFactory {
    boolean initBle(T device, IDeviceDiscover<T> discover, Context context, SSidInfoBean router) throws Exception;

    void connect(IBindStatusCallback<T> callback, T device);
}
