/*
 * Gives one shared entry point for binding a generic Bluetooth device. Every call is forwarded to
 * the BleBindManager singleton: startBind hands over the activity, product id and callback,
 * bindToServer passes a chosen device bean on, and stopBind stops scanning.
 */
package com.calsalio.open.lib.api;

import android.app.Activity;

import com.calsalio.bind.logic.bean.device.DeviceProductBean;
import com.calsalio.open.lib.callback.ICommonBleBind;
import com.calsalio.open.lib.ble.BleBindManager;

/**
 * 通用蓝牙设备绑定
 *
 */
public class HetCommonBleBindApi {

    private final String TAG = "星辰通用蓝牙设备绑定api";
    private static HetCommonBleBindApi mInstance;

    /**
     * 通用蓝牙设备绑定使用api单例模式
     *
     * @return
     */
    public static HetCommonBleBindApi getInstance() {
        // The first call creates the instance, and later calls get that same object back.
        if (mInstance == null) {
            synchronized (HetCommonBleBindApi.class) {
                mInstance = new HetCommonBleBindApi();
            }
        }
        return mInstance;
    }

    private HetCommonBleBindApi() {

    }

    /**
     * 初始化sdk
     *
     * @return
     */
    public int init() {
        // Does no setup and always returns 0.
        return 0;
    }

    /**
     * api 调用 开始绑定
     */
    public void startBind(Activity activity, String productId, ICommonBleBind commonBleBind) {

        BleBindManager.getInstance().init2(activity, productId, commonBleBind);
    }

    /**
     * 实现Ble接口绑定成功回调
     */
    public void bindToServer(DeviceProductBean deviceProductBean) {
        BleBindManager.getInstance().bind2(deviceProductBean);
    }

    /**
     * 停止扫描
     */
    public void stopBind() {
        BleBindManager.getInstance().stopScan2();
    }
}
