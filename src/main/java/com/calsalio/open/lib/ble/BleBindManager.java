/*
 * Runs a Bluetooth bind for one product id. init2 sets up the bind SDK and the Bluetooth manager,
 * checks login, fetches the product by id, turns it into a DeviceProductBean and starts a scan.
 * The scan listener passes found devices to the callback and stops the scan. The caller then
 * passes a chosen device to bind2, and its outcome arrives through the bind listener. The
 * singleton keeps the activity, callback, product and scan counter, so each init2 replaces the
 * state of the previous run. Progress is reported as stage 1 for scanning and stage 2 for binding.
 */
package com.calsalio.open.lib.ble;

import android.app.Activity;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.basic.model.DeviceBean;
import com.calsalio.basic.utils.GsonUtil;
import com.calsalio.bind.logic.HeTBindApi;
import com.calsalio.bind.logic.api.bind.ModuleManager;
import com.calsalio.bind.logic.api.bind.modules.ble.BleModuleTwoRomImpl;
import com.calsalio.bind.logic.bean.device.DeviceProductBean;
import com.calsalio.bind.logic.sdk.callback.OnBindListener;
import com.calsalio.bind.logic.sdk.callback.OnScanListener;
import com.calsalio.bluetoothoperate.manager.BluetoothDeviceManager;
import com.calsalio.log.Logc;
import com.calsalio.open.lib.api.HetQrCodeApi;
import com.calsalio.open.lib.callback.ICommonBleBind;
import com.calsalio.open.lib.callback.IHetCallback;
import com.calsalio.open.lib.model.DeviceModel;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * description  蓝牙绑定逻辑管理类
 */
public class BleBindManager {

    private final String logTag = "蓝牙绑定逻辑类";
    private static BleBindManager instance;
    private boolean scanning = false;
    /**
     * Counts scan progress events in the current run. It is reset by init2, stopScan2, a scan list
     * update and a scan failure.
     */
    private int scanCount = 0;

    /**
     * Set by init2 and read by both listeners, so events from an earlier run go to the latest
     * callback.
     */
    private ICommonBleBind callback;
    private Activity activity;
    private DeviceProductBean productBean;


    private BleBindManager() {

    }

    /**
     * Double-checked creation under the class lock, giving one shared instance to every caller.
     */
    public static BleBindManager getInstance() {
        if (instance == null) {
            synchronized (BleBindManager.class) {
                if (instance == null) {
                    instance = new BleBindManager();
                }
            }
        }
        return instance;
    }


    //根据产品Id开始绑定蓝牙设备
    public void init2(Activity activity, String productId, ICommonBleBind callback) {
        // Resets the counter so the first progress event of this run reports 1.
        scanCount = 0;
        this.activity = activity;
        this.callback = callback;

        // The SDK and Bluetooth manager are set up before the login check, so they are ready even
        // when the run stops there.
        HeTBindApi.getInstance().init();
        BluetoothDeviceManager.getInstance().init(activity);

        // 注册蓝牙双ROM模块
        ModuleManager.getInstance().registerModule(31, new BleModuleTwoRomImpl());

        // A user who is not logged in gets code 10001 and no product lookup.
        if (!TokenManager.getInstance().isLogin()) {
            if (callback != null)
                callback.onFailed(10001, "未扫描到任何设备(请先登录)");
            return;
        }
        HetQrCodeApi.getProductByProductId(productId, new IHetCallback() {
            @Override
            public void onSuccess(int status, String json) {
                Type type = new TypeToken<DeviceBean>() {
                }.getType();
                DeviceBean deviceBean = GsonUtil.getInstance().toObject(json, type);
                // An exception here, including one from starting the scan, is only logged, so the
                // callback hears nothing.
                try {
                    if (deviceBean != null) {
                        productBean = toProductBean(deviceBean);
                        startScan2();
                    } else {
                        if (BleBindManager.this.callback != null) {
                            BleBindManager.this.callback.onFailed(10004, "无法获取设备信息");
                        }
                    }
                } catch (Exception e) {
                    Logc.e(logTag, e.toString());
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (BleBindManager.this.callback != null) {
                    // A failed request and an empty parse result both report 10004.
                    BleBindManager.this.callback.onFailed(10004, "无法获取设备信息");
                }
            }
        });

    }


    /**
     * Copies fields one to one, mapping moduleType to bindType and deviceBrandId to brandId. If
     * any getter or setter throws, it returns null instead of a partly filled bean.
     */
    public DeviceProductBean toProductBean(DeviceBean scanDeviceSet) {

        DeviceProductBean deviceProduct = new DeviceProductBean();
        try {
            deviceProduct.setDeviceTypeId(scanDeviceSet.getDeviceTypeId());
            deviceProduct.setProductIcon(scanDeviceSet.getProductIcon());
            deviceProduct.setDeviceSubtypeId(scanDeviceSet.getDeviceSubtypeId());
            deviceProduct.setModuleId(scanDeviceSet.getModuleId());
            deviceProduct.setProductId(scanDeviceSet.getProductId());
            deviceProduct.setBrandId(scanDeviceSet.getDeviceBrandId());
            deviceProduct.setBindType(scanDeviceSet.getModuleType());
            deviceProduct.setRadioCastName(scanDeviceSet.getRadiocastName());
        } catch (Exception e) {
            deviceProduct = null;
            Logc.e(logTag, e.toString());
        }

        return deviceProduct;
    }

    /**
     * Also clears the progress counter, so a later scan counts from 1 again.
     */
    public void stopScan2() {
        HeTBindApi.getInstance().getBindApi().stopScan();
        scanCount = 0;
    }

    /**
     * 开始扫描
     */

    private void startScan2() {

        // Both listeners are registered before startScan, so events from this scan reach them. No
        // extra argument is passed.
        HeTBindApi.getInstance().getBindApi().setOnBindListener(bindListener);
        HeTBindApi.getInstance().getBindApi().setOnScanListener(scanListener);
        HeTBindApi.getInstance().getBindApi().startScan(activity, productBean, null);

    }

    /**
     * 绑定监听
     */
    private OnBindListener bindListener = new OnBindListener() {
        @Override
        public void onBindProgress(int progress) {

            if (callback != null) {
                callback.onProgress(2, progress);
            }
        }

        @Override
        public void onBindSucess(DeviceBean deviceBean) {

            Logc.i(logTag, "绑定成功");
            if (callback != null) {
                DeviceModel deviceModel = null;
                try {
                    // Converts DeviceBean to DeviceModel by a JSON round trip, so only fields with
                    // matching names carry over. On a parse error deviceModel stays null and
                    // onSuccess is still called with null.
                    String gsonStr = GsonUtil.getInstance().getGson().toJson(deviceBean, DeviceBean.class);
                    deviceModel = GsonUtil.getInstance().getGson().fromJson(gsonStr, DeviceModel.class);
                } catch (JsonSyntaxException e) {
                    Logc.e(logTag, e.toString());
                }
                if (callback != null) {
                    callback.onSuccess(deviceModel);
                }
            }

        }

        @Override
        public void onBindFailed(String errorMessage) {
            Logc.e(logTag, errorMessage);
            // A bind failure also stops scanning and reports 10004 to the caller.
            HeTBindApi.getInstance().getBindApi().stopScan();
            if (callback != null) {
                callback.onFailed(10004, "绑定出现异常");
            }
        }
    };


    /**
     * 蓝牙扫描接口
     */
    private OnScanListener scanListener = new OnScanListener() {
        @Override
        public void onUpdateScanList(DeviceProductBean... deviceProducts) {
            Logc.d(logTag, "成功扫描到设备");
            // An empty batch is ignored except for the counter reset below.
            if (deviceProducts.length > 0) {
                ArrayList<DeviceProductBean> deviceBeans = new ArrayList<DeviceProductBean>();
                for (DeviceProductBean deviceProduct : deviceProducts) {
                    System.out.println("### scan deivces :" + deviceProduct.toString());
                    deviceBeans.add(deviceProduct);
                }

                try {
                    if (callback != null) {
                        // The first non-empty batch is sent with status 0 and ends the scan. The
                        // scan is stopped only when a callback exists.
                        callback.onScanDevices(0, deviceBeans);
                        HeTBindApi.getInstance().getBindApi().stopScan();
                    }
                } catch (JsonSyntaxException e) {
                    if (callback != null)
                        callback.onFailed(10001, "未扫描到任何设备");
                }
            }
            scanCount = 0;
        }

        @Override
        public void onScanProgress(int scanCount) {
            // Ignores the parameter and uses its own counter. For example, the third progress
            // event calls onProgress(1, 3).
            BleBindManager.this.scanCount++;
            Logc.d(logTag, "蓝牙扫描进度" + BleBindManager.this.scanCount);
            if (callback != null) {
                callback.onProgress(1, BleBindManager.this.scanCount);
            }
        }

        @Override
        public void onScanFailed(String errorMessage) {
            // Resets the counter and stops the scan before reporting 10001.
            scanCount = 0;
            HeTBindApi.getInstance().getBindApi().stopScan();
            Logc.e(logTag, errorMessage);
            if (callback != null) {
                callback.onFailed(10001, "未扫描到任何设备");
            }
        }
    };


    /**
     * Binds the bean passed in, not the stored productBean. Exceptions thrown right away give
     * 10002, while failures reported later by the SDK come through onBindFailed as 10004.
     */
    public void bind2(DeviceProductBean productBean) {
        try {
            HeTBindApi.getInstance().getBindApi().bind(productBean);
        } catch (Exception e) {
            Logc.e(logTag, e.toString());
            if (callback != null) {
                callback.onFailed(10002, "绑定出现异常");
            }
        }
    }
}
