package com.calsalio.bind.logic.api.bind.modules.hybird;

import android.content.Context;

import com.calsalio.bind.logic.api.bind.callback.BaseFactory;
import com.calsalio.bind.logic.api.bind.callback.IBindStatusCallback;
import com.calsalio.bind.logic.api.bind.callback.IDeviceDiscover;
import com.calsalio.bind.logic.bean.SSidInfoBean;
import com.calsalio.bind.logic.bean.device.DeviceProductBean;

/**
 * 混合模组：同时用smartlink和AP热点配网
 */
public interface HybirdModuleFactory extends BaseFactory {
    void setSSID(String ssid);

    void setSSIDPassword(String password);

    /**
     * Must run before startConfig and switchRouter, which use what it prepares.
     */
    void init(DeviceProductBean device, IDeviceDiscover discover, Context context, SSidInfoBean router) throws Exception;

    /**
     * 设备是经AP热点找到的
     */
    boolean isAp();

    /**
     * Binds through the device hotspot. The outcome goes to callback.
     */
    void switchRouter(IBindStatusCallback<DeviceProductBean> callback, DeviceProductBean device);

    void release();
}
