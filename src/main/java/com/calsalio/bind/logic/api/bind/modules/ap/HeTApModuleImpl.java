/*
 * Runs an AP-mode device binding by driving an ApConnUtil and receiving its events through the
 * ApCallBack methods. init must run first: it stores the product and discovery callback, builds a
 * new ApConnUtil with the router credentials, and registers this object with ModuleManager so UDP
 * replies reach onResult. startConfig then makes an eight-character bind code, clears the table of
 * found devices and starts scanning. Each scan result goes into a table keyed by upper-case MAC,
 * and the whole set is sent to the discovery callback. switchRouter makes apTool join the chosen
 * device's AP, and onComplete stamps the bind code on the device and hands it to ModuleManager to
 * check bind state.
 */
package com.calsalio.bind.logic.api.bind.modules.ap;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.calsalio.bind.logic.api.bind.ModuleManager;
import com.calsalio.bind.logic.api.bind.bean.ModuleType;
import com.calsalio.bind.logic.api.bind.callback.IBindStatusCallback;
import com.calsalio.bind.logic.api.bind.callback.IDeviceDiscover;
import com.calsalio.bind.logic.api.bind.callback.type.ApModuleFactory;
import com.calsalio.bind.logic.api.bind.modules.ap.callback.ApCallBack;
import com.calsalio.bind.logic.api.bind.modules.ap.msg.MessgeModel;
import com.calsalio.bind.logic.api.bind.modules.ap.utils.ApConnUtil;
import com.calsalio.bind.logic.bean.SSidInfoBean;
import com.calsalio.bind.logic.bean.device.DeviceProductBean;
import com.calsalio.bind.logic.utils.Utils;
import com.calsalio.log.Logc;
import com.calsalio.udp.core.smartlink.bind.OnDeviceRecvSsidListener;
import com.calsalio.udp.wifi.model.UdpDeviceDataBean;

import java.util.Hashtable;

public class HeTApModuleImpl implements ApModuleFactory<DeviceProductBean>, ApCallBack<DeviceProductBean>, OnDeviceRecvSsidListener<UdpDeviceDataBean> {

    /**
     * A separate copy of ModuleId.HET_AP_MODULEID, with the same value 70.
     */
    public static final int HET_AP_MODULEID = 70;

    /**
     * 用于生成随机码
     */
    private String randomString = null;
    /**
     * Set in init and read by onComplete and onResult, so those callbacks depend on init having
     * run first.
     */
    private DeviceProductBean device;
    /**
     * 设备扫描监听
     */
    private IDeviceDiscover<DeviceProductBean> onDiscovercallback;

    /**
     * 存储扫描到的可用设备
     */
    private Hashtable<String, DeviceProductBean> discoverHashtable = new Hashtable<>();

    public HeTApModuleImpl() {
    }

    public static HeTApModuleImpl initialize() {
        return new HeTApModuleImpl();
    }

    /**
     * The Context argument is not used; the context that ApConnUtil needs is passed to init
     * instead.
     */
    public HeTApModuleImpl(Context context) {
    }

    @Override
    public void onConnecting(MessgeModel tips) {
        if (onDiscovercallback != null) {
            onDiscovercallback.onConnecting(ModuleType.AP);
        }
    }

    @Override
    public void onScanResult(DeviceProductBean object) {
        // Results without a MAC are dropped. Because the key is upper-cased, a device reported
        // first as "aa:bb" and then as "AA:BB" replaces its earlier entry instead of being added
        // twice.
        if (object != null && !TextUtils.isEmpty(object.getDeviceMacAddr())) {
            discoverHashtable.put(object.getDeviceMacAddr().toUpperCase(), object);
            // Each new result re-sends the whole set found so far, not just the new device.
            notifyDevice();
        }


    }

    @Override
    public void onFailed(String msg) {
        Logc.e("======HeTApModuleImpl  onFailed " + msg);
        // Failures from ApConnUtil reach the caller as a scan failure, with the message wrapped in
        // an Exception.
        notifyBleScanFailed(new Exception(msg));
    }


    @Override
    public void onComplete() {
        // randomString stays null until startConfig runs; until then the device keeps whatever
        // bind code it already had.
        if (randomString != null) {
            device.setBindCode(randomString);
        }

        Logc.i("uu =====HeTApModuleImpl=onComplete " + randomString);

        ModuleManager.getInstance().forApToCheckBindState(device);
    }

    /**
     * 通知扫描的设备信息
     */
    private void notifyDevice() {

        if (discoverHashtable != null && discoverHashtable.size() > 0) {
            // Copies the table values into an array, so the callback gets a fixed snapshot that
            // later puts do not change.
            DeviceProductBean[] devices = new DeviceProductBean[discoverHashtable.size()];
            discoverHashtable.values().toArray(devices);
            if (devices.length > 0 && onDiscovercallback != null) {
                Logc.e("[" + Thread.currentThread().getName() + "] HeTApModuleImpl.notifyDevice:" + discoverHashtable.toString());
                onDiscovercallback.onDiscover(devices);
            } else {
                notifyBleScanFailed(new Exception("Ap devices.length <= 0 or onDiscovercallback is null"));
            }
        }
    }


    private void notifyBleScanFailed(Throwable throwable) {
        if (onDiscovercallback != null) {
            onDiscovercallback.onScanFailed(throwable);
        }
    }

    @Override
    public void onResult(UdpDeviceDataBean udpDeviceDataBean) {
        // apTool is null before init, so UDP data that arrives earlier is ignored.
        if (apTool != null) {
            apTool.recv8200(udpDeviceDataBean);
            if (device != null) {
                // Replaces the device's MAC with the one reported in the UDP reply.
                device.setDeviceMacAddr(udpDeviceDataBean.getDeviceMac());
            }
        }
    }

    /**
     * A new instance is created on every init call. release and stopConfig check it for null, but
     * startConfig and switchRouter use it directly, so init must run before them.
     */
    protected ApConnUtil apTool;

    @Override
    public boolean init(DeviceProductBean product, IDeviceDiscover<DeviceProductBean> devicecallback, Context context, Object ssidinfo) throws Exception {
        this.device = product;
        this.onDiscovercallback = devicecallback;
        String filter = device.getRadioCastName();
        apTool = new ApConnUtil(context);
        // Registering here routes the device's UDP replies into onResult.
        ModuleManager.getInstance().setOnDeviceRecvSsidListener(this);
        // The filter comes from the product's radio-cast name; when it is null, no filter is set
        // on apTool.
        if (filter != null)
            apTool.setFilter(filter);
        apTool.setDevice(device);
        apTool.setApCallBack(this);
        // Router SSID and password are set only when ssidinfo is an SSidInfoBean; any other
        // object, or null, is ignored.
        if (ssidinfo != null && ssidinfo instanceof SSidInfoBean) {
            sSidInfoBean = (SSidInfoBean) ssidinfo;
            apTool.setMainSsisPassword(sSidInfoBean.getPass());
            apTool.setmRouterSsid(sSidInfoBean.getSsid());
        }
        apTool.init();
        return false;
    }


    /**
     * Builds pre, then the type id in hex left-padded to four digits, then the sub-type in hex
     * left-padded to two. For example, type 0x50 and sub-type 5 give pre + "0050" + "05". Hex
     * longer than four or two digits is added in full.
     */
    private String getFilter(String pre, int deviceTypeid, int deviceSubTypeId) {


        StringBuilder filterBuilder = new StringBuilder(pre);
        String typeIdHex = Integer.toHexString(deviceTypeid);
        if (typeIdHex.length() <= 1) {
            filterBuilder.append("000");
        } else if (typeIdHex.length() == 2) {
            filterBuilder.append("00");
        } else if (typeIdHex.length() == 3) {
            filterBuilder.append("0");
        }
        filterBuilder.append(typeIdHex);
        String subTypeIdHex = Integer.toHexString(deviceSubTypeId);
        if (subTypeIdHex.length() <= 1) {
            filterBuilder.append("0");
        }
        filterBuilder.append(subTypeIdHex);
        return filterBuilder.toString();
    }


    @Override
    public void switchRouter(IBindStatusCallback<DeviceProductBean> iBindTypeCallBack, DeviceProductBean deviceProductBean) {

        // The router set on the chosen device overrides the one given to init only when its SSID
        // is non-empty.
        if (deviceProductBean != null && deviceProductBean.getRouter() != null && !TextUtils.isEmpty(deviceProductBean.getRouter().getSsid())) {
            Logc.i(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "uu====switchRouter:" + deviceProductBean.getRouter().getSsid());
            apTool.setmRouterSsid(deviceProductBean.getRouter().getSsid());
            apTool.setMainSsisPassword(deviceProductBean.getRouter().getPass());
        }
        // Joins the device's own access point using the SSID and password carried by that device.
        apTool.bind(deviceProductBean.getApSsid(), deviceProductBean.getApPassword());

    }

    @Override
    public void release() {

        Logc.i(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "uu HeTApModuleImpl.release");
        if (apTool != null) {
            apTool.release();
        }

    }

    @Override
    public int getModuleId() {
        return HET_AP_MODULEID;
    }


    @Override
    public void startConfig() throws Exception {
        Log.i("HeTApModuleImpl", "uu## HeTApModuleImpl.startConfig");
        // A fresh code is made on each call; apTool sends it, and onComplete later writes it onto
        // the device.
        randomString = Utils.getEightRandomString();
        Logc.e("===生成绑定随机码：" + randomString);
        apTool.setRandom(randomString);
        // Clearing the table stops devices from an earlier run being reported again in this run.
        discoverHashtable.clear();
        apTool.scan();
        //回调通知开始扫描
        if (onDiscovercallback != null) {
            onDiscovercallback.onStartScan();
        }
    }

    @Override
    public void stopConfig() {
        // Only stops scanning; release is what tears apTool down.
        if (apTool != null)
            apTool.stopScan();
    }

    /**
     * Holds the SSidInfoBean passed to init, when one was given.
     */
    private SSidInfoBean sSidInfoBean;


}
