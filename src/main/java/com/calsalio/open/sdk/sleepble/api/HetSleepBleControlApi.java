/*
 * Forwards Bluetooth sleep-device requests to the BleControlManager singleton: init requests
 * permissions and initializes, syncData syncs data for a mac and device id, and getRealData
 * queries current data for a mac. No method returns a value, so outcomes come only through the
 * IHetCallback passed in.
 */
package com.calsalio.open.sdk.sleepble.api;

import com.calsalio.open.lib.callback.IHetCallback;
import com.calsalio.open.sdk.sleepble.ble.BleControlManager;

/**
 * 蓝牙设备控制api
 */
public class HetSleepBleControlApi {

    private static HetSleepBleControlApi mInstance;
    //日志前缀
    private final String TAG = "蓝牙设备控制api";

    private HetSleepBleControlApi() {

    }

    /**
     * Builds the shared instance on first call and returns that same instance afterwards.
     */
    public static HetSleepBleControlApi getInstance() {
        if (mInstance == null) {
            synchronized (HetSleepBleControlApi.class) {
                mInstance = new HetSleepBleControlApi();
            }
        }
        return mInstance;
    }


    /**
     * 同步数据
     *
     * @param mac   蓝牙设备mac
     * @param devId 设备id
     */
    public void syncData(IHetCallback callback, String mac, String devId) {
        BleControlManager.getInstance().syncData(callback, mac, devId);
    }

    /**
     * 获取实时数据
     *
     * @param mac 蓝牙设备mac
     */
    public void getRealData(IHetCallback callback, String mac) {
        BleControlManager.getInstance().queryData(callback,mac);
    }

    /**
     * 初始化
     */
    public void init() {
        BleControlManager.getInstance().requestPermissionAndInit();
    }

}
