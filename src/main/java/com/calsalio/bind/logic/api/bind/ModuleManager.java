/*
 * Keeps one shared registry of device-provisioning modules and a second registry of bind
 * implementations, both keyed by an integer module id. Scan and bind requests go to the entry for
 * a device's module id. build() records the target device, the discovery listener and the context,
 * then returns an Observable. On subscription that Observable starts UDP listening where the
 * module type needs it and runs that type's configuration steps. UDP discoveries are kept only if
 * they match the target's type and subtype, and each match is cloned into a new bean. For AP
 * modules, and hybrid modules in AP mode, a match on MAC is reported once through the callback
 * stored by bind(); for other modules every match goes to the discovery listener. The fields
 * module, currentDevice, context, deviceDiscover and onBindCallBack are shared by all calls, and
 * the latest call overwrites them.
 */
package com.calsalio.bind.logic.api.bind;

import android.content.Context;

import com.calsalio.basic.AppDelegate;
import com.calsalio.bind.logic.R;
import com.calsalio.bind.logic.api.bind.bean.BindBean;
import com.calsalio.bind.logic.api.bind.bean.ModuleType;
import com.calsalio.bind.logic.api.bind.callback.BaseFactory;
import com.calsalio.bind.logic.api.bind.callback.IBindStatusCallback;
import com.calsalio.bind.logic.api.bind.callback.IDeviceDiscover;
import com.calsalio.bind.logic.api.bind.callback.OnBindCallBack;
import com.calsalio.bind.logic.api.bind.callback.OnScanCallBack;
import com.calsalio.bind.logic.api.bind.callback.type.ApModuleFactory;
import com.calsalio.bind.logic.api.bind.callback.type.BleModuleFactory;
import com.calsalio.bind.logic.api.bind.callback.type.WiFiModuleFactory;
import com.calsalio.bind.logic.api.bind.factory.BindFactory;
import com.calsalio.bind.logic.api.bind.modules.ap.ApModuleImpl;
import com.calsalio.bind.logic.api.bind.modules.ap.ApModuleManager;
import com.calsalio.bind.logic.api.bind.modules.ap.HeTApModuleImpl;
import com.calsalio.bind.logic.api.bind.modules.ap.HetApImpl;
import com.calsalio.bind.logic.api.bind.modules.ble.BleModuleManager;
import com.calsalio.bind.logic.api.bind.modules.ble.BleModuleTwoRomImpl;
import com.calsalio.bind.logic.api.bind.modules.ble.BleModulesImpl;
import com.calsalio.bind.logic.api.bind.modules.ble_wifi.BleWiFiImpl;
import com.calsalio.bind.logic.api.bind.modules.ble_wifi.BleWiFiModuleFactory;
import com.calsalio.bind.logic.api.bind.modules.ble_wifi.BleWiFiModulesImpl;
import com.calsalio.bind.logic.api.bind.modules.gateway.VirtualGateWayFactory;
import com.calsalio.bind.logic.api.bind.modules.gateway.VirtualGateWayModuleImpl;
import com.calsalio.bind.logic.api.bind.modules.hybird.BybirdModuleImpl;
import com.calsalio.bind.logic.api.bind.modules.hybird.HybirdModuleFactory;
import com.calsalio.bind.logic.api.bind.modules.wifi.hanfengv3.HanFengImpl;
import com.calsalio.bind.logic.api.bind.modules.wifi.hanfengv3.WiFiHanfengV3Impl;
import com.calsalio.bind.logic.api.bind.modules.wifi.hanfengv7.HanFengV7Impl;
import com.calsalio.bind.logic.api.bind.modules.wifi.hanfengv7.WiFiHanFengV7Impl;
import com.calsalio.bind.logic.api.bind.modules.wifi.het.smartlink.HetSmartlinkWiFiImpl;
import com.calsalio.bind.logic.bean.SSidInfoBean;
import com.calsalio.bind.logic.bean.device.DeviceProductBean;
import com.calsalio.log.Logc;
import com.calsalio.udp.core.smartlink.BindDataInteractions;
import com.calsalio.udp.core.smartlink.bind.OnDeviceDiscoverListener;
import com.calsalio.udp.core.smartlink.bind.OnDeviceRecvSsidListener;
import com.calsalio.udp.wifi.model.UdpDeviceDataBean;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * 描述：所有modules的管理者
 */
public class ModuleManager {

    /**
     * Created on the first getInstance() call, which also runs the constructor's registrations.
     */
    private static ModuleManager instance = null;
    /**
     * Maps a module id to the factory used by build() and bind(). Slot 1 is the BLE fallback, and
     * build() may replace what it holds.
     */
    private Map<Integer, BaseFactory> modules = new HashMap<>();

    /**
     * Set by build() and passed to modules during configuration. stopConfig() checks it but does
     * nothing with it.
     */
    private Context context;
    /**
     * The module last chosen by build() when its Observable was subscribed. stopConfig(),
     * startConfigWiFiModule() and stopConfigWiFiModule() act on it, so they refer to the most
     * recent build().
     */
    private BaseFactory module;
    /**
     * Set by bind(). processBind() and forApToCheckBindState() report AP results through it, so
     * bind() must run before those paths fire.
     */
    private OnBindCallBack onBindCallBack;
    /**
     * Set by build(). Receives discoveries for module types that are not AP or hybrid-in-AP.
     */
    private IDeviceDiscover<DeviceProductBean> deviceDiscover;
    /**
     * Target device of the latest build() or bind(). UDP discoveries are filtered against its type
     * and subtype, and it is cloned as the template for each discovered device.
     */
    private DeviceProductBean currentDevice;

    /**
     * Registry used only by startScan, stopScan, startBind and stopBind. Its keys differ from the
     * modules map: id 10 appears only here, while ids 9, 53, 1 and 74 appear only in modules.
     */
    private Map<Integer, BindFactory> bindFactoryMap = new HashMap<>();
    /**
     * Both timeouts are in seconds and start at 100. The setters never store less than 10.
     */
    private int scanTimeOut = 100;
    private int bindTimeOut = 100;
    /**
     * Cleared at the start of bind() and set to a localized message when bind() fails. It stays
     * null if the app context is unavailable.
     */
    private String bindFailedReason;

    /**
     * Fills both registries. Several ids are registered to the same implementation class, for
     * example ids 3 and 25 to the HanFeng V3 module.
     */
    public ModuleManager() {
        registerModule(3, WiFiHanfengV3Impl.initialize(AppDelegate.getAppContext()));
        registerModule(25, WiFiHanfengV3Impl.initialize(AppDelegate.getAppContext()));
        registerModule(11, WiFiHanFengV7Impl.initialize(AppDelegate.getAppContext()));
        registerModule(24, WiFiHanFengV7Impl.initialize(AppDelegate.getAppContext()));
        registerModule(29, WiFiHanFengV7Impl.initialize(AppDelegate.getAppContext()));
        registerModule(70, HeTApModuleImpl.initialize());
        registerModule(9, ApModuleImpl.initialize(AppDelegate.getAppContext()));
        registerModule(53, BybirdModuleImpl.initialize(AppDelegate.getAppContext()));

        // ble+wifi
        registerModule(64, BleWiFiModulesImpl.initialize(AppDelegate.getAppContext()));

        // Initial occupant of the BLE fallback slot. build() swaps in a new BLE module here on
        // each call that needs one.
        registerModule(1, new BleModulesImpl());

        //虚拟网关
        registerModule(74, new VirtualGateWayModuleImpl());

        //注册绑定设备的实现
        // ble_wifi
        bindFactoryMap.put(64, new BleWiFiImpl());
        // Each id gets its own new instance of its bind implementation.
        bindFactoryMap.put(3, new HanFengImpl());
        bindFactoryMap.put(25, new HanFengImpl());
        bindFactoryMap.put(11, new HanFengV7Impl());
        bindFactoryMap.put(24, new HanFengV7Impl());
        bindFactoryMap.put(29, new HanFengV7Impl());
        // Id 10 has no entry in modules. build() for id 10 therefore installs BleModuleTwoRomImpl
        // in slot 1 (unless the device counts as old BLE), and bind() for id 10 finds a module
        // only when its bind type is BLE.
        bindFactoryMap.put(10, new HetSmartlinkWiFiImpl());
        bindFactoryMap.put(70, new HetApImpl());
    }

    /**
     * Double-checked locking, so the constructor and its registrations run once even if two
     * threads make the first call together.
     */
    public static ModuleManager getInstance() {
        if (instance == null) {
            synchronized (ModuleManager.class) {
                if (instance == null) {
                    instance = new ModuleManager();
                }
            }
        }
        return instance;
    }

    public String getBindFailedReason() {
        return bindFailedReason;
    }

    public void setBindFailedReason(String bindFailedReason) {
        this.bindFailedReason = bindFailedReason;
    }

    public DeviceProductBean getCurrentDevice() {
        return currentDevice;
    }

    /**
     * 以秒为单位
     */
    public int getScanTimeOut() {
        return scanTimeOut;
    }

    /**
     * 扫描时间
     *
     * @param scanTimeOut 单位秒
     */
    public void setScanTimeOut(int scanTimeOut) {
        // Clamps the value to at least 10: 5 is stored as 10, and 30 stays 30.
        this.scanTimeOut = scanTimeOut < 10 ? 10 : scanTimeOut;
    }

    /**
     * 以秒为单位
     */
    public int getBindTimeOut() {
        return bindTimeOut;
    }

    /**
     * 绑定时间
     *
     * @param bindTimeOut 单位秒
     */
    public void setBindTimeOut(int bindTimeOut) {
        // Same clamp as the scan timeout: any value below 10 is stored as 10.
        this.bindTimeOut = bindTimeOut < 10 ? 10 : bindTimeOut;
    }

    /**
     * 注册一个module模块
     */
    public void registerModule(int moduleId, BaseFactory module) {

        // A null module is ignored, and any earlier registration for that id is kept. A non-null
        // module replaces the previous entry for the id.
        if (module != null) {
            if (modules.containsKey(moduleId)) {
                modules.remove(moduleId);
            }
            modules.put(moduleId, module);
        }
    }

    /**
     * 注册一个module模块
     */
    public void registerModule(Class cls, Context context) throws Exception {

        // Requires a public constructor that takes a Context. getConstructor throws
        // NoSuchMethodException otherwise, and that exception propagates to the caller.
        Class<?> clasz = Class.forName(cls.getName());
        Constructor<?> cons = clasz.getConstructor(Context.class);

        BaseFactory baseFactory = (BaseFactory) cons.newInstance(context);
        if (baseFactory == null) {
            throw new Exception("registerModule failed.");
        }
        // The module is registered under the id the new instance reports about itself, not an id
        // chosen by the caller.
        registerModule(baseFactory.getModuleId(), baseFactory);
    }

    /**
     * 开始扫描设备
     *
     * @param scanCallBack
     * @return
     * @throws Exception
     */
    public Observable<DeviceProductBean> startScan(BindBean<DeviceProductBean> bean, OnScanCallBack<DeviceProductBean> scanCallBack) throws Exception {
        // A null bean or null payload throws. An id with no bind implementation returns null
        // instead of an Observable, so callers must check the result.
        if (bean == null) {
            throw new Exception("bindbean is null");
        }

        if (bean.getData() == null) {
            throw new Exception("DeviceProductBean is null");
        }
        BindFactory bindFactory = bindFactoryMap.get(bean.getData().getModuleId());
        if (bindFactory == null) {
            return null;
        }

        return bindFactoryMap.get(bean.getData().getModuleId()).startScan(bean, scanCallBack);
    }

    /**
     * Unknown ids are a no-op.
     */
    public void stopScan(int moduleId) {
        BindFactory bindFactory = bindFactoryMap.get(moduleId);
        if (bindFactory != null) {
            bindFactory.stopScan();
        }
    }

    /**
     * 扫描UDP数据
     *
     * @param subType
     * @param SSidInfoBean
     * @param iDeviceDiscover
     * @param c
     * @return
     */
    public Observable<Boolean> build(final DeviceProductBean subType, final SSidInfoBean SSidInfoBean, IDeviceDiscover iDeviceDiscover, Context c) {
        // These fields change as soon as build() is called, even if the returned Observable is
        // never subscribed.
        context = c;
        this.deviceDiscover = iDeviceDiscover;
        this.currentDevice = subType;
        boolean isBle = false;
        // A device counts as old BLE only if both its bind type and its module id pass the
        // BleModuleManager checks. For such a device, slot 1 gets a fresh BleModulesImpl on every
        // build.
        if (BleModuleManager.isBle(subType.getBindType()) && BleModuleManager.isOldBle(subType.getModuleId())) {
            isBle = true;
        }
        // Clearing the reported-MAC set lets the same AP device be reported again in a new
        // configuration session.
        discoverDevice.clear();
        if (isBle) {
            registerModule(1, new BleModulesImpl());
        } else {
            // For an id with no registered module, slot 1 is replaced by BleModuleTwoRomImpl so
            // the fallback inside call() uses it. For example, id 10 is absent from modules, so
            // slot 1 becomes BleModuleTwoRomImpl.
            module = modules.get(subType.getModuleId());
            if (module == null) {
                registerModule(1, new BleModuleTwoRomImpl());
            }
        }
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // The lookup runs again at subscription time, so a registration made between
                // build() and subscribe is picked up. Slot 1 is used as the fallback.
                module = modules.get(subType.getModuleId());
                if (module == null) {
                    module = modules.get(1);
                }
                if (module != null) {
                    try {
                        // The UDP listener starts before the configuration broadcast, so
                        // announcements from the device have a receiver. The SSID and password are
                        // passed to the module before startConfig() uses them.
                        if (module instanceof WiFiModuleFactory) {
                            //1、开启监听线程
                            startUdpService();
                            //2、把ssid和密码传输到模块
                            ((WiFiModuleFactory) module).setSSID(SSidInfoBean.getSsid());
                            ((WiFiModuleFactory) module).setSSIDPassword(SSidInfoBean.getPass());
                            //3、发送按包发送配网信息广播包
                            module.startConfig();
                            // true means only that configuration was started, not that the device
                            // has joined the network.
                            subscriber.onNext(true);
                        } else if (module instanceof BleModuleFactory) {
                            //1、建立连接
                            boolean sucess = ((BleModuleFactory) module).initBle(subType, deviceDiscover, context);
                            //2、发送按包发送配网信息广播包
                            if (sucess) {
                                module.startConfig();
                            }
                            subscriber.onNext(sucess);
                        } else if (module instanceof ApModuleFactory) {
                            //1、开启udp监听
                            startUdpService();
                            //2,发送按包发送广播包
                            ((ApModuleFactory) module).init(subType, deviceDiscover, context, SSidInfoBean);
                            //3、开启扫描ssid
                            module.startConfig();
                            subscriber.onNext(true);
                        } else if (module instanceof HybirdModuleFactory) {
                            // The hybrid path combines the WiFi steps (credentials) with the AP
                            // steps (init with device and SSID info) before starting
                            // configuration.
                            HybirdModuleFactory hybirdModule = ((HybirdModuleFactory) module);
                            //1、开启监听线程
                            startUdpService();
                            //2、把ssid和密码传输到模块
                            hybirdModule.setSSID(SSidInfoBean.getSsid());
                            hybirdModule.setSSIDPassword(SSidInfoBean.getPass());
                            //3、发送按包发送配网信息广播包
                            hybirdModule.init(subType, deviceDiscover, context, SSidInfoBean);
                            hybirdModule.startConfig();
                            subscriber.onNext(true);

                        } else if (module instanceof BleWiFiModuleFactory) {
                            //1、建立连接
                            boolean sucess = ((BleWiFiModuleFactory) module).initBle(subType, deviceDiscover, context, SSidInfoBean);
                            //2、发送按包发送配网信息广播包
                            if (sucess) {
                                module.startConfig();
                            }
                            subscriber.onNext(sucess);
                        } else if (module instanceof VirtualGateWayFactory) {
                            // Casts to the concrete gateway class because the device and listener
                            // setters are on that class.
                            VirtualGateWayModuleImpl virtualGateWayModule = (VirtualGateWayModuleImpl) module;
                            virtualGateWayModule.setDeviceProductBean(subType);
                            virtualGateWayModule.setDeviceDiscover(iDeviceDiscover);
                            virtualGateWayModule.startConfig();

                            subscriber.onNext(true);
                        }

                    } catch (Exception e) {
                        // Any exception from a module step is delivered to the subscriber through
                        // onError.
                        e.printStackTrace();
                        subscriber.onError(e);
                    }

                    subscriber.onCompleted();

                } else {
                    // Reached only when neither the device's id nor slot 1 has a registered
                    // module.
                    subscriber.onError(new Exception("ModuleId(" + subType.getModuleId() + ") is unregistered"));
                }
            }
        });

    }

    /**
     * 开始绑定设备
     *
     * @param device
     * @throws Exception
     */
    public Observable<Boolean> startBind(DeviceProductBean device, OnBindCallBack<DeviceProductBean> bindCallBack) throws Exception {
        // A null device throws. An id with no bind implementation returns null, the same contract
        // as startScan.
        if (device == null) {
            throw new Exception("DeviceProductBean is null");
        }
        BindFactory bindFactory = bindFactoryMap.get(device.getModuleId());
        if (bindFactory == null) {
            return null;
        }
        return bindFactoryMap.get(device.getModuleId()).startBind(device, bindCallBack);
    }

    public void stopBind(int moduleId) {
        BindFactory bindFactory = bindFactoryMap.get(moduleId);
        if (bindFactory != null) {
            bindFactory.stopBind();
        }
    }

    /**
     * 绑定设备
     *
     * @param device
     * @param callback
     * @throws Exception
     */
    public void bind(final DeviceProductBean device, OnBindCallBack callback) throws Exception {
        // Cleared first, so a reason left over from an earlier attempt is never reported for this
        // one.
        bindFailedReason = null;
        if (device == null) {
            if (AppDelegate.getAppContext() != null) {
                bindFailedReason = AppDelegate.getAppContext().getResources().getString(R.string.bind_failed_obj_null);
            }
            throw new Exception("DeviceSubTypeBean is null.");
        }

        // The slot-1 fallback here depends only on the bind type, unlike build(). It uses whatever
        // slot 1 currently holds, which may have been set by the last build().
        BaseFactory nModule = modules.get(device.getModuleId());
        if (nModule == null) {
            boolean isBle = BleModuleManager.isBle(device.getBindType());
            if (isBle) {
                nModule = modules.get(1);
            }
        }

        if (nModule == null) {
            if (AppDelegate.getAppContext() != null) {
                bindFailedReason = AppDelegate.getAppContext().getResources().getString(R.string.bind_failed_unfound_module);
            }
            throw new Exception("Can not find module.");
        }

        // Stored before dispatch so later UDP discoveries on the AP path can report through this
        // callback.
        onBindCallBack = callback;
        currentDevice = device;

        System.err.println("uu ########### " + nModule.toString());

        // For WiFi modules no module call is made; success is reported immediately with type WIFI.
        if (nModule instanceof WiFiModuleFactory) {//wifi设备

            System.err.println("uu ########### WiFiModuleFactory " + nModule.toString());

            device.setModuleType(ModuleType.WIFI);
            callback.onSucess(device);
        } else if (nModule instanceof BleModuleFactory) {//ble设备

            System.err.println("uu ########### BleModuleFactory " + nModule.toString());

            ((BleModuleFactory) nModule).connect(new IBindStatusCallback<DeviceProductBean>() {
                @Override
                public void onSucess(DeviceProductBean deviceProductBean) {
                    device.setModuleType(ModuleType.BLE);
                    callback.onSucess(device);
                }

                @Override
                public void onFailed(Throwable throwable) {
                    device.setModuleType(ModuleType.BLE);
                    callback.onFailed(device, throwable);
                }
            }, device);

        } else if (nModule instanceof ApModuleFactory) { // ap设备

            System.err.println("uu ########### ApModuleFactory " + nModule.toString());
            ((ApModuleFactory) nModule).switchRouter(new IBindStatusCallback<DeviceProductBean>() {
                @Override
                public void onSucess(DeviceProductBean deviceProductBean) {
                    device.setModuleType(ModuleType.AP);
                    callback.onSucess(device);
                }

                @Override
                public void onFailed(Throwable throwable) {
                    device.setModuleType(ModuleType.AP);
                    callback.onFailed(device, throwable);
                }
            }, device);
        } else if (nModule instanceof HybirdModuleFactory) {

            System.err.println("uu ########### HybirdModuleFactory " + nModule.toString());

            BybirdModuleImpl hybirdImpl = (BybirdModuleImpl) nModule;
            // A hybrid module still in AP mode must switch to the router first. Success is tagged
            // WIFI and failure is tagged AP. A hybrid module not in AP mode reports WIFI success
            // at once.
            if (hybirdImpl.isAp()) {//已经配上 目前Ap设备
                hybirdImpl.switchRouter(new IBindStatusCallback<DeviceProductBean>() {
                    @Override
                    public void onSucess(DeviceProductBean deviceProductBean) {
                        device.setModuleType(ModuleType.WIFI);
                        callback.onSucess(device);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        device.setModuleType(ModuleType.AP);
                        callback.onFailed(device, throwable);
                    }
                }, device);
            } else {
                device.setModuleType(ModuleType.WIFI);
                callback.onSucess(device);
            }
        } else if (nModule instanceof BleWiFiModuleFactory) {

            System.err.println("uu ########### BleWiFiModuleFactory " + nModule.toString());
            ((BleWiFiModuleFactory) nModule).connect(new IBindStatusCallback<DeviceProductBean>() {
                @Override
                public void onSucess(DeviceProductBean deviceProductBean) {
                    device.setModuleType(ModuleType.BLE);
                    device.setDeviceMacAddr(deviceProductBean.getDeviceMacAddr());
                    callback.onSucess(device);
                }

                @Override
                public void onFailed(Throwable throwable) {
                    device.setModuleType(ModuleType.BLE);
                    callback.onFailed(device, throwable);
                }
            }, device);
        } else if (nModule instanceof VirtualGateWayFactory) {
            // The gateway module handles the callback itself, and no module type is set here.
            VirtualGateWayModuleImpl virtualGateWayModule = (VirtualGateWayModuleImpl) nModule;
            virtualGateWayModule.bind(device, callback);
        } else { //不匹配模块
            // A registered module of none of the known kinds sets the unknown-module reason and
            // throws.
            System.err.println("uu ########### Invalidate Module. " + nModule.toString());

            if (AppDelegate.getAppContext() != null) {
                bindFailedReason = AppDelegate.getAppContext().getResources().getString(R.string.bind_failed_unknow_module);
            }
            throw new Exception("Invalidate Module.");
        }
    }

    /**
     * 停止配网广播
     */
    public void stopConfig() {
        // Stops the module chosen by the last subscribed build(). Does nothing before any build.
        if (module != null) {
            System.out.println("uu ModudleManeger.stopConfig");
            module.stopConfig();
        }
        if (context != null) {
        }
    }

    /**
     * 处理Ap的绑定处理逻辑
     */
    private HashSet<String> discoverDevice = new HashSet<>();

    /**
     * For an AP target, or a hybrid target in AP mode, MACs are compared case-insensitively and
     * the first match is reported once per build() session as AP success. For example, target
     * "aa:bb" and discovered "AA:BB" match and "AA:BB" is stored; a later discovery of the same
     * MAC is ignored. All other targets forward every match.
     */
    private void processBind(DeviceProductBean newDevice) {
        // 处理Ap绑定的结果
        if (currentDevice != null && (ApModuleManager.isAp(currentDevice.getModuleId()) || isHybird(currentDevice.getModuleId()))) {
            Logc.i(Logc.HetLogRecordTag.INFO_WIFI, "=============处理Ap设备绑定 processBind 当前设备:" + newDevice.getDeviceMacAddr()
                    + " 目标设备:" + currentDevice.getDeviceMacAddr());
            if (newDevice != null && currentDevice.getDeviceMacAddr() != null && newDevice.getDeviceMacAddr() != null
                    && newDevice.getDeviceMacAddr().toUpperCase().equalsIgnoreCase(currentDevice.getDeviceMacAddr().toUpperCase())
                    && !discoverDevice.contains(currentDevice.getDeviceMacAddr().toUpperCase())) {//扫描到指定设备
                discoverDevice.add(currentDevice.getDeviceMacAddr().toUpperCase());
                Logc.i(Logc.HetLogRecordTag.INFO_WIFI, "=============准备发射0200数据帧啦~~~");
                newDevice.setModuleType(ModuleType.AP);
                onBindCallBack.onSucess(newDevice);
            }
        } else {
            // Non-AP discoveries are forwarded one at a time as single-element arrays, without
            // removing duplicates.
            DeviceProductBean[] list = new DeviceProductBean[]{newDevice};
            deviceDiscover.onDiscover(list);
        }
    }

    /**
     * Reports the given device as an AP success directly, without the MAC match or duplicate
     * check. Needs the callback stored by an earlier bind().
     */
    public void forApToCheckBindState(DeviceProductBean newDevice) {
        Logc.i("uu ======forApToCheckBindState " + newDevice.getDeviceMacAddr());
        newDevice.setModuleType(ModuleType.AP);
        onBindCallBack.onSucess(newDevice);
    }

    /**
     * True only when the id is registered to a hybrid module that is currently in AP mode.
     * Unregistered ids and other module types give false.
     */
    public boolean isHybird(int moduleId) {
        boolean hybird = false;
        BaseFactory module = modules.get(moduleId);
        if (module != null && module instanceof HybirdModuleFactory) {
            HybirdModuleFactory hybirdModule = (HybirdModuleFactory) module;
            hybird = hybirdModule.isAp();
        }
        return hybird;
    }

    public boolean isHybirdOrHetAp(int moduleId) {
        // Id 70 is the id under which the constructor registers HeTApModuleImpl.
        return isHybird(moduleId) || moduleId == 70;
    }

    ///////////////////////////////////////
    ////// ~~~以下是关于wiif相关的操作～～～ /////
    ///////////////////////////////////////
    private BindDataInteractions dataInteractions = new BindDataInteractions(new OnDeviceDiscoverListener<UdpDeviceDataBean>() {
        @Override
        public void onDiscover(UdpDeviceDataBean device) {
            // Discoveries are dropped while there is no target device. A device is kept only if
            // both its type and subtype equal the target's.
            if (currentDevice != null) {
                Logc.i(Logc.HetLogRecordTag.INFO_WIFI, "过滤设备条件:大类[" + currentDevice.getDeviceTypeId()
                        + "] 小类[" + currentDevice.getDeviceSubtypeId() + "]");
                if (currentDevice != null && device != null && (device.getDeviceType() == currentDevice.getDeviceTypeId())
                        && device.getDeviceSubType() == currentDevice.getDeviceSubtypeId()) {

                    // 克隆当前设备，填入扫描到的设备信息
                    DeviceProductBean newDevice = currentDevice.clone();
                    if (newDevice != null) {
                        newDevice.setIp(device.getIp());
                        newDevice.setPort(device.getPort());
                        newDevice.setDeviceMacAddr(device.getDeviceMac());
                        newDevice.setDeviceTypeId(device.getDeviceType());
                        newDevice.setDeviceSubtypeId(device.getDeviceSubType());
                        newDevice.setBrandId(device.getCustomerId());
                        // Protocol version is 11 when the device reports the open protocol and 10
                        // otherwise.
                        newDevice.setProtocolVersion(device.isOpenProtocol() ? 11 : 10);

                        processBind(newDevice);
                    }
                }
            }
        }
    });

    private void startUdpService() throws Exception {
        // Uses the application context, not the context passed to build().
        dataInteractions.startUdpService(AppDelegate.getAppContext());
    }

    /**
     * Forwards exactly once when no module has been chosen yet, or when the chosen module is a
     * WiFi, AP or hybrid module. For any other module type the call is ignored.
     */
    public void startConfigWiFiModule(String ip, short port, String userKey, String deviceIp, boolean isOpenProtocol, int devicePort) {
        if (module == null) {
            dataInteractions.startConfigDeviceModule(ip, port, userKey, deviceIp, isOpenProtocol, devicePort);
        }

        if (module instanceof WiFiModuleFactory || module instanceof ApModuleFactory || module instanceof HybirdModuleFactory) {
            dataInteractions.startConfigDeviceModule(ip, port, userKey, deviceIp, isOpenProtocol, devicePort);
        }
    }

    /**
     * Stops the data interactions when no module has been chosen, or for WiFi, AP or HeT AP
     * modules. AP modules are also released.
     */
    public void stopConfigWiFiModule(Context appContext) {
        if (module == null) {
            dataInteractions.stopConfigDeviceModule(appContext);
        }

        if (module instanceof WiFiModuleFactory || module instanceof ApModuleFactory || module instanceof HeTApModuleImpl) {
            dataInteractions.stopConfigDeviceModule(appContext);
            if (module instanceof ApModuleFactory) {
                ((ApModuleFactory) module).release();
            }
        }

        // Hybrid modules are always released here. Their data interactions are stopped only if the
        // module also matches one of the types checked above.
        if (module != null && module instanceof HybirdModuleFactory) {
            HybirdModuleFactory hybirdModule = ((HybirdModuleFactory) module);
            hybirdModule.release();
        }
    }

    /**
     * Sends the raw body to the given IP through the shared data interactions object.
     */
    public void send8100(String ip, byte[] body) {
        if (dataInteractions != null) {
            dataInteractions.send8100Data(ip, body);
        }
    }

    /**
     * 注册接受ssid的监听器
     *
     * @param onDeviceRecvSsidListener 接受ssid数据的监听器
     */
    public void setOnDeviceRecvSsidListener(OnDeviceRecvSsidListener onDeviceRecvSsidListener) {
        // The listener is set on the shared data interactions object, so it applies to every later
        // UDP session.
        if (dataInteractions != null) {
            dataInteractions.setOnDeviceRecvSsidListener(onDeviceRecvSsidListener);
        }
    }

    /**
     * The cast assumes slot 1 holds a BleModulesImpl, as it does after construction or an old-BLE
     * build(). A build() for an unregistered id can put a BleModuleTwoRomImpl there instead.
     */
    public BleModulesImpl getBle() {
        return (BleModulesImpl) modules.get(1);
    }


}
