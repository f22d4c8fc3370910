/*
 * A single shared instance drives one bind at a time. startBind stores the activity, the router
 * credentials and the listener, checks the login, looks up the product, then starts a scan with
 * two listeners held as fields. The scan listener binds the first device found and the bind
 * listener reports the outcome, both only while the callback is set, so stopBind silences them.
 * Failures go through failed, which logs and then reports.
 */
package com.calsalio.open.lib.ble;

import android.app.Activity;

import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.basic.model.DeviceBean;
import com.calsalio.basic.utils.GsonUtil;
import com.calsalio.bind.logic.HeTBindApi;
import com.calsalio.bind.logic.bean.SSidInfoBean;
import com.calsalio.bind.logic.bean.device.DeviceProductBean;
import com.calsalio.bind.logic.sdk.callback.OnBindListener;
import com.calsalio.bind.logic.sdk.callback.OnScanListener;
import com.calsalio.log.Logc;
import com.calsalio.open.lib.api.HetQrCodeApi;
import com.calsalio.open.lib.callback.HetWifiBindState;
import com.calsalio.open.lib.callback.IHetCallback;
import com.calsalio.open.lib.callback.IWifiBind;
import com.calsalio.open.lib.model.DeviceModel;

/**
 * Wi-Fi binding: the product is looked up by its id, the device is found with the router's SSID and
 * password handed to it, then bound to the user on the cloud. Progress 1 counts the scan, progress 2
 * the binding.
 */
public class WifiBindManager {
    private final String logTag = "WiFi绑定逻辑类";
    private static WifiBindManager instance;
    private IWifiBind callback;
    private Activity activity;
    /**
     * Holds the SSID and password for the scan; replaced on every startBind.
     */
    private SSidInfoBean router;
    /** A device found is being bound; devices found later are not. */
    private boolean binding;

    private WifiBindManager() {
    }

    public static WifiBindManager getInstance() {
        if (instance == null) {
            synchronized (WifiBindManager.class) {
                if (instance == null) {
                    instance = new WifiBindManager();
                }
            }
        }
        return instance;
    }

    public void startBind(Activity activity, String ssid, String password, String productId, IWifiBind callback) {
        this.activity = activity;
        this.callback = callback;
        this.router = new SSidInfoBean(ssid, password);
        // Cleared here, since a device bound in an earlier run would otherwise block every later
        // scan result.
        binding = false;
        HeTBindApi.getInstance().init();
        if (!TokenManager.getInstance().isLogin()) {
            // Checked before any network call; code 10001 is shared with a scan that finds
            // nothing.
            failed(10001, "未扫描到任何设备(请先登录)");
            return;
        }
        HetQrCodeApi.getProductByProductId(productId, new IHetCallback() {
            @Override
            public void onSuccess(int code, String json) {
                DeviceBean deviceBean = GsonUtil.getInstance().toObject(json, DeviceBean.class);
                // A missing DeviceBean, or a product the BLE manager cannot convert, both end in
                // code 10004.
                DeviceProductBean product = deviceBean == null ? null : BleBindManager.getInstance().toProductBean(deviceBean);
                if (product == null) {
                    failed(10004, "无法获取设备信息");
                    return;
                }
                status(HetWifiBindState.SCAN, "scan");
                HeTBindApi.getInstance().getBindApi().setOnScanListener(scanListener);
                HeTBindApi.getInstance().getBindApi().setOnBindListener(bindListener);
                // Reads the field when the answer arrives, not the argument, so it uses the
                // activity of the latest startBind.
                HeTBindApi.getInstance().getBindApi().startScan(WifiBindManager.this.activity, product, router);
            }

            @Override
            public void onFailed(int code, String msg) {
                // The lookup's own code is replaced by 10004, the same code used when the product
                // cannot be converted.
                failed(10004, "无法获取设备信息");
            }
        });
    }

    public void stopBind() {
        HeTBindApi.getInstance().getBindApi().stopScan();
        callback = null;
        // Clearing the callback is what silences later scan or bind events, since status and
        // failed check it; binding keeps its value until the next startBind.
        activity = null;
    }

    private void status(HetWifiBindState state, String message) {
        if (callback != null) {
            callback.onStatus(state, message);
        }
    }

    private void failed(int code, String message) {
        Logc.e(logTag, message);
        if (callback != null) {
            // FAILED status comes before onFailed, so a listener sees the state change first.
            callback.onStatus(HetWifiBindState.FAILED, message);
            callback.onFailed(code, message);
        }
    }

    private final OnScanListener scanListener = new OnScanListener() {
        @Override
        public void onUpdateScanList(DeviceProductBean... deviceProducts) {
            // Only the first product of the first non-empty list is bound; later lists are ignored
            // while binding is true.
            if (deviceProducts.length == 0 || binding) {
                return;
            }
            binding = true;
            status(HetWifiBindState.BIND, "bind");
            try {
                HeTBindApi.getInstance().getBindApi().bind(deviceProducts[0]);
            } catch (Exception e) {
                // An exception from bind is reported as 10002; binding stays true, so no other
                // device found in this scan is tried.
                failed(10002, "绑定出现异常");
            }
        }

        @Override
        public void onScanProgress(int progress) {
            if (callback != null) {
                callback.onProgress(1, progress);
            }
        }

        @Override
        public void onScanFailed(String errorMessage) {
            HeTBindApi.getInstance().getBindApi().stopScan();
            failed(10001, "未扫描到任何设备");
        }
    };

    private final OnBindListener bindListener = new OnBindListener() {
        @Override
        public void onBindProgress(int progress) {
            if (callback != null) {
                callback.onProgress(2, progress);
            }
        }

        @Override
        public void onBindSucess(DeviceBean deviceBean) {
            // The DeviceBean is written to JSON and read back as a DeviceModel, so fields carry
            // over only where their names match.
            DeviceModel deviceModel = GsonUtil.getInstance().getGson().fromJson(
                    GsonUtil.getInstance().getGson().toJson(deviceBean, DeviceBean.class), DeviceModel.class);
            status(HetWifiBindState.SUCCESS, "success");
            if (callback != null) {
                callback.onSuccess(deviceModel);
            }
        }

        @Override
        public void onBindFailed(String errorMessage) {
            HeTBindApi.getInstance().getBindApi().stopScan();
            failed(10004, "绑定出现异常");
        }
    };
}
