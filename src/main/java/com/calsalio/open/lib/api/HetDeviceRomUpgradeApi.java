/*
 * Singleton front for device firmware upgrade steps: checking for an upgrade, confirming one,
 * confirming it succeeded, and asking for progress. Each method rejects an empty deviceId with
 * IllegalArgumentException before any request is made, then forwards the callback and arguments to
 * one DeviceRequests call. Results come back only through the callback.
 */
package com.calsalio.open.lib.api;

import android.text.TextUtils;

import com.calsalio.open.lib.callback.IHetCallback;
import com.calsalio.open.lib.api.facade.DeviceRequests;

/**
 * 检查设备升级
 *
 */
public class HetDeviceRomUpgradeApi {

    private static HetDeviceRomUpgradeApi mInstance;

    private HetDeviceRomUpgradeApi() {

    }

    public static HetDeviceRomUpgradeApi getInstance() {

        // The first call creates the instance, and later calls return that same one.
        if (mInstance == null) {
            synchronized (HetDeviceRomUpgradeApi.class) {
                mInstance = new HetDeviceRomUpgradeApi();
            }
        }

        return mInstance;
    }


    /**
     * 检查设备是否需要升级
     *
     * @param callback 回调
     */
    public void check(IHetCallback callback, String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            throw new IllegalArgumentException("deviceId is null");
        }
        // The check goes through DeviceRequests.fetchDevices with only the device id.
        DeviceRequests.fetchDevices(callback, deviceId);
    }


    /**
     * 确认升级
     *
     * @param callback    回调
     * @param version     升级版本
     * @param packageName 升级包文件路径
     */
    public void confirm(IHetCallback callback, String deviceId, String version, String packageName) {
        if (TextUtils.isEmpty(deviceId)) {
            throw new IllegalArgumentException("deviceId is null");
        }
        // Passes version and packageName on as given; neither is checked for being empty.
        DeviceRequests.updateDevice(callback, deviceId, version, packageName);
    }


    /**
     * 确认升级成功
     *
     * @param callback 回调
     * @param version  升级版本
     */
    public void confirmSucUpgrade(IHetCallback callback, String deviceId, String version) {
        if (TextUtils.isEmpty(deviceId)) {
            throw new IllegalArgumentException("deviceId is null");
        }
        // Success confirmation goes through DeviceRequests.removeDevice with the version.
        DeviceRequests.removeDevice(callback, deviceId, version);
    }

    /**
     * 获取升级的进度
     *
     * @param callback 回调
     * @param version  升级版本
     */
    public void getUpgradeProgress(IHetCallback callback, String deviceId, String version) {
        if (TextUtils.isEmpty(deviceId)) {
            throw new IllegalArgumentException("deviceId is null");
        }
        // Progress is requested through DeviceRequests.addDevice, and the answer arrives through
        // the callback, not a return value.
        DeviceRequests.addDevice(callback, deviceId, version);
    }

}
