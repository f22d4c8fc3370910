/*
 * Runs two setup routes side by side. init builds an ApConnUtil for the device with its
 * broadcast-name filter and router credentials, with this object as its callback; startConfig
 * starts the multicast smart linker and the hotspot scan. When the scan finds the device, the
 * linker stops, ap becomes true and the device goes to the discovery listener. switchRouter then
 * binds over the device hotspot, and later failure or completion goes to its callback. init must
 * come before startConfig and switchRouter, which use apTool without a null check.
 */
package com.calsalio.bind.logic.api.bind.modules.hybird;

import android.content.Context;

import com.calsalio.bind.logic.api.bind.bean.ModuleType;
import com.calsalio.bind.logic.api.bind.callback.IBindStatusCallback;
import com.calsalio.bind.logic.api.bind.callback.IDeviceDiscover;
import com.calsalio.bind.logic.api.bind.modules.ap.callback.ApCallBack;
import com.calsalio.bind.logic.api.bind.modules.ap.msg.MessgeModel;
import com.calsalio.bind.logic.api.bind.modules.ap.utils.ApConnUtil;
import com.calsalio.bind.logic.bean.SSidInfoBean;
import com.calsalio.bind.logic.bean.device.DeviceProductBean;
import com.hiflying.smartlink.v7.MulticastSmartLinker;

/**
 * 模组ID 53：先用smartlink广播路由器信息，同时扫描设备热点；扫到热点后转为AP配网
 */
public class BybirdModuleImpl implements HybirdModuleFactory, ApCallBack<DeviceProductBean> {
    private final Context context;
    private String ssid;
    private String password;
    private ApConnUtil apTool;
    private DeviceProductBean device;
    private IDeviceDiscover discover;
    private IBindStatusCallback<DeviceProductBean> routerCallback;
    /**
     * volatile so isAp on another thread sees the value written by onScanResult or startConfig.
     */
    private volatile boolean ap = false;

    public BybirdModuleImpl(Context context) {
        this.context = context;
    }

    public static BybirdModuleImpl initialize(Context context) {
        return new BybirdModuleImpl(context);
    }

    @Override
    public void setSSID(String ssid) {
        this.ssid = ssid;
    }

    @Override
    public void setSSIDPassword(String password) {
        this.password = password;
    }

    @Override
    public void init(DeviceProductBean device, IDeviceDiscover discover, Context context, SSidInfoBean router) throws Exception {
        this.device = device;
        this.discover = discover;
        // Cleared on each init, so failures before switchRouter go to the discovery listener and
        // not to a callback from an earlier run.
        routerCallback = null;
        apTool = new ApConnUtil(context);
        apTool.setDevice(device);
        apTool.setApCallBack(this);
        if (device.getRadioCastName() != null) {
            apTool.setFilter(device.getRadioCastName());
        }
        if (router != null) {
            apTool.setmRouterSsid(router.getSsid());
            apTool.setMainSsisPassword(router.getPass());
        }
        apTool.init();
    }

    @Override
    public boolean isAp() {
        return ap;
    }

    @Override
    public void switchRouter(IBindStatusCallback<DeviceProductBean> callback, DeviceProductBean device) {
        routerCallback = callback;
        apTool.bind(device.getApSsid(), device.getApPassword());
    }

    @Override
    public void release() {
        // The linker is a shared instance and is stopped even when init never ran; apTool is
        // released only if init created it.
        MulticastSmartLinker.getInstance().stop();
        if (apTool != null) {
            apTool.release();
        }
    }

    @Override
    public int getModuleId() {
        return 53;
    }

    @Override
    public void startConfig() throws Exception {
        ap = false;
        // Uses the constructor's context, not the one given to init.
        MulticastSmartLinker.getInstance().start(context, password, ssid);
        apTool.scan();
        if (discover != null) {
            discover.onStartScan();
        }
    }

    @Override
    public void stopConfig() {
        MulticastSmartLinker.getInstance().stop();
        if (apTool != null) {
            apTool.stopScan();
        }
    }

    @Override
    public void onConnecting(MessgeModel tips) {
        if (discover != null) {
            discover.onConnecting(ModuleType.AP);
        }
    }

    @Override
    public void onScanResult(DeviceProductBean found) {
        ap = true;
        MulticastSmartLinker.getInstance().stop();
        if (discover != null) {
            discover.onDiscover(new DeviceProductBean[]{found});
        }
    }

    @Override
    public void onFailed(String msg) {
        // Before switchRouter a failure counts as a scan failure, and after it as a bind failure;
        // with neither set it is dropped.
        if (routerCallback != null) {
            routerCallback.onFailed(new Exception(msg));
        } else if (discover != null) {
            discover.onScanFailed(new Exception(msg));
        }
    }

    @Override
    public void onComplete() {
        // Reports the device given to init, not the one passed to switchRouter, and only once
        // switchRouter has set a callback.
        if (routerCallback != null) {
            routerCallback.onSucess(device);
        }
    }
}
