/*
 * Passes sleep-box calls unchanged to static WisdomBoxApi methods: updateMacstatus sets a
 * Bluetooth mac's bound state against a box mac, and getLinkmacList fetches the macs linked to one
 * mac. Neither returns a value; results come through the given IHetCallback.
 */
package com.calsalio.open.sdk.sleepble.api;

import com.calsalio.open.lib.callback.IHetCallback;
import com.calsalio.open.sdk.sleepble.request.WisdomBoxApi;

/**
 * 智睡盒-相关操作
 * 1、修改当前设备mac的状态
 * 2、获取当前设备的混用设备mac集合
 */
public class HetSleepBoxApi {
    private static HetSleepBoxApi mInstance;

    private HetSleepBoxApi() {
    }

    public static HetSleepBoxApi getInstance() {
        if (mInstance == null) {
            synchronized (HetSleepBoxApi.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                if (mInstance == null) {
                    mInstance = new HetSleepBoxApi();
                }
            }
        }
        return mInstance;
    }

    /**
     * 修改当前设备mac的状态
     *
     * @param bleMac    要修改的蓝牙mac
     * @param isBound   是否绑定
     * @param boxDevMac 盒子的mac
     */
    public void updateMacstatus(IHetCallback callback, String bleMac, String isBound, String boxDevMac) {
        WisdomBoxApi.updateMacStatus(callback, bleMac, isBound, boxDevMac);
    }

    /**
     * 获取混用设备列表
     * @param mac  蓝牙设备的蓝牙mac
     */
    public void getLinkmacList(IHetCallback callback, String mac) {
        WisdomBoxApi.getLinkedMacList(callback, mac);
    }
}
