/*
 * The entry point for device lists is a single, lazily created instance. Each of its methods
 * passes the caller's callback straight to DeviceHelper, so an answer or a failure reaches the
 * caller only through that callback.
 */
package com.calsalio.open.lib.api;

import com.calsalio.open.lib.api.facade.DeviceHelper;
import com.calsalio.open.lib.callback.IHetCallback;

/**
 * The device catalogue and the user's bound devices; each list arrives as JSON.
 */
public class HetDeviceListApi {
    private static HetDeviceListApi mInstance;

    private HetDeviceListApi() {
    }

    public static HetDeviceListApi getInstance() {
        if (mInstance == null) {
            synchronized (HetDeviceListApi.class) {
                if (mInstance == null) {
                    mInstance = new HetDeviceListApi();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取设备大类列表
     */
    public void getTypeList(IHetCallback callback) {
        DeviceHelper.getDeviceTypes(callback);
    }

    /**
     * 获取设备大类下的产品列表
     *
     * @param deviceTypeId 设备大类
     */
    public void getSubTypeListProduct(IHetCallback callback, int deviceTypeId) {
        // The type id travels as text, so type 5 is sent as "5".
        DeviceHelper.getSubDevices(callback, String.valueOf(deviceTypeId));
    }

    /**
     * 获取绑定的设备列表
     */
    public void getBindList(IHetCallback callback) {
        // The second argument is left null, so this call names no single device.
        DeviceHelper.getDeviceBeans(callback, null);
    }
}
