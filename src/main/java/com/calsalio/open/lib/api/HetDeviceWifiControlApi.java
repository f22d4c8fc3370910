/*
 * Singleton front that passes Wi-Fi device reads and writes straight to WifiDeviceRequest. One
 * method writes data to a device, and three fetch its run status, current configuration and error
 * data. Results reach the caller only through the IHetCallback, and no argument is checked here.
 */
package com.calsalio.open.lib.api;

import android.support.annotation.NonNull;

import com.calsalio.open.lib.callback.IHetCallback;
import com.calsalio.open.lib.api.facade.WifiDeviceRequest;

/**
 * wifi
 *
 */
public class HetDeviceWifiControlApi {

    private static HetDeviceWifiControlApi mInstance;

    private HetDeviceWifiControlApi() {

    }

    public static HetDeviceWifiControlApi getInstance() {

        // The first call creates the instance, and later calls return that same one.
        if (mInstance == null) {
            synchronized (HetDeviceWifiControlApi.class) {
                mInstance = new HetDeviceWifiControlApi();
            }
        }

        return mInstance;
    }

    /**
     * 设置设备数据
     */
    public void setDataToDevice(IHetCallback callback,  String deviceId,String data) {
        WifiDeviceRequest.setDataToDevice(callback, deviceId, data);
    }

    /**
     * 获取设备状态信息
     */
    public void getRunFromDevice(IHetCallback callback, String deviceId) {
        WifiDeviceRequest.getRunFromDevice(callback, deviceId);
    }

    /**
     * 获取设备当前配置
     */
    public void getConfigFromDevice(IHetCallback callback,@NonNull String deviceId) {
        // @NonNull only annotates the parameter; this method does not check the id itself.
        WifiDeviceRequest.getConfigFromDevice(callback,deviceId);
    }

    /**
     * 获取设备错误信息
     */
    public void getErrorDataFromDevice(IHetCallback callback,String deviceId) {
        WifiDeviceRequest.getErrorDataFromDevice(callback,deviceId);
    }
}
