/*
 * Runs the device binding flow from scan to result, extending AbstractBindLogic. startScan records
 * the target product and requests runtime permissions on API 23 and later before handing off to
 * build. bind may first fetch an AP password and then calls dobind, which passes the product to
 * the ModuleManager singleton and sends success to a handler chosen by module type. State such as
 * targetDevice, step, running and router lives in the parent class and is set here before the bind
 * path reads it. Failures converge on bindFailed, while getFilters separately flattens the device
 * catalog into the products that match one module id.
 */
package com.calsalio.bind.logic.sdk;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.calsalio.basic.AppDelegate;
import com.calsalio.basic.utils.SystemInfoUtils;
import com.calsalio.basic.utils.permissions.RxPermissions;
import com.calsalio.bind.logic.HeTBindApi;
import com.calsalio.bind.logic.R;
import com.calsalio.bind.logic.api.ApiBind;
import com.calsalio.bind.logic.api.bind.ModuleManager;
import com.calsalio.bind.logic.api.bind.callback.OnBindCallBack;
import com.calsalio.bind.logic.api.bind.modules.ap.ApModuleManager;
import com.calsalio.bind.logic.api.bind.modules.ble.BleModuleManager;
import com.calsalio.bind.logic.api.bind.modules.ble.BleModulesImpl;
import com.calsalio.bind.logic.bean.ParamValueBean;
import com.calsalio.bind.logic.bean.SSidInfoBean;
import com.calsalio.bind.logic.bean.ServerInfoBean;
import com.calsalio.bind.logic.bean.device.DeviceAllDataBean;
import com.calsalio.bind.logic.bean.device.DeviceBrandBean;
import com.calsalio.bind.logic.bean.device.DeviceProductBean;
import com.calsalio.bind.logic.bean.device.DeviceTypeIdBean;
import com.calsalio.bind.logic.sdk.bind.AbstractBindLogic;
import com.calsalio.bluetoothbase.utils.BleUtil;
import com.calsalio.log.Logc;
import com.calsalio.udp.core.UdpDataManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

public  class BindApi extends AbstractBindLogic {
    /**
     * Request code given to startActivityForResult when asking the user to turn Bluetooth on, so
     * the host Activity can recognize the reply in onActivityResult.
     */
    public static final int OPEN_BLE = 190;


    /**
     * Calls getFilters with module id 70 and passes the caller's callbacks through unchanged.
     */
    public void getApFilters(final Action1<List<DeviceProductBean>> onNext, final Action1<Throwable> onError) {
        getFilters(70, onNext, onError);
    }


    /**
     * Collects every product whose module id equals moduleId from two places in each device type:
     * its own product list and the product list of each of its brands. Null lists at either level
     * are skipped. Matches are appended in catalog order and are not deduplicated, so a product
     * listed both directly and under a brand is returned twice. Errors from getAllDeviceData reach
     * onError directly.
     */
    public void getFilters(final int moduleId, final Action1<List<DeviceProductBean>> onNext, final Action1<Throwable> onError) {
        HeTBindApi.getInstance().getDataApi().getAllDeviceData(new Action1<DeviceAllDataBean>() {
            @Override
            public void call(DeviceAllDataBean allDataBean) {
                List<DeviceProductBean> filters = new ArrayList<DeviceProductBean>();
                List<DeviceTypeIdBean> list = allDataBean.getDeviceTypeVos();
                // A missing device type list is reported through onError rather than as an empty
                // result.
                if (list == null) {
                    onError.call(new Exception("list is null"));
                } else {
                    for (DeviceTypeIdBean deviceTypeIdBean : list) {
                        List<DeviceProductBean> products = deviceTypeIdBean.getProduct();
                        if (products != null) {
                            for (DeviceProductBean item : products) {
                                if (item.getModuleId() == moduleId) {
                                    filters.add(item);
                                }
                            }
                        }
                        List<DeviceBrandBean> brands = deviceTypeIdBean.getBrand();
                        if (brands != null) {
                            for (DeviceBrandBean itemBrand : brands) {
                                List<DeviceProductBean> brandProducts = itemBrand.getProduct();
                                if (brandProducts != null) {
                                    for (DeviceProductBean item : brandProducts) {
                                        if (item.getModuleId() == moduleId) {
                                            filters.add(item);
                                        }
                                    }
                                }

                            }

                        }
                    }
                    // An empty match is also sent to onError, with the same message, so onNext
                    // only ever receives at least one product. For example, a catalog whose
                    // products all carry other module ids ends in onError.
                    if (filters.isEmpty()) {
                        onError.call(new Exception("list is null"));
                        return;
                    } else {
                        onNext.call(filters);
                    }
                }
            }
        }, onError);

    }


    /**
     * Returns true only for a BLE bind type when Bluetooth is already on. A non-BLE type returns
     * false without touching Bluetooth. A BLE type with Bluetooth off starts the enable request
     * but still returns false, so the caller has to check again after the user answers. It throws
     * when the phone reports no BLE support.
     */
    public boolean isBle(Activity activity ,int bindType) throws Exception {
        boolean isBle = false;
        if (BleModuleManager.isBle(bindType)) {

            if(!BleUtil.isSupportBle(AppDelegate.getAppContext())){
                throw new Exception("本机没有找到蓝牙硬件或驱动");
            }

            if (BleUtil.isBleEnable(AppDelegate.getAppContext())) {
                isBle = true;
            } else {
                openBel(activity);
            }

        }
        return isBle;
    }

    private void openBel(Activity activity) {

        // One named device model has Bluetooth switched on directly through
        // BluetoothAdapter.enable, with no prompt. Every other model gets the system enable
        // dialog, and its answer returns to the activity under OPEN_BLE.
        if (SystemInfoUtils.getModelName().equalsIgnoreCase("ZTE B2015")) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            bluetoothAdapter.enable();
        } else {
            Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(mIntent, OPEN_BLE);
        }
    }


    /**
     * serverBean is a field of the parent class; this accessor and the setter below only read or
     * replace that reference.
     */
    public ServerInfoBean getServerBean() {
        return serverBean;
    }

    public void setServerBean(ServerInfoBean serverBean) {
        this.serverBean = serverBean;
    }

    /**
     * 设置扫描超时时间
     *
     * @param scanTimeOut
     */
    @Override
    public void setScanTimeOut(int scanTimeOut) {
        // Both timeouts are stored in the ModuleManager singleton, so the value is shared by
        // everything that uses that manager.
        ModuleManager.getInstance().setScanTimeOut(scanTimeOut);
    }


    @Override
    public void setBindTimeOut(int bindTimeOut) {
        ModuleManager.getInstance().setBindTimeOut(bindTimeOut);
    }

    @Override
    public void bindFailed(final String error) {
        // bindFinish runs first, so the bind has ended before the listener hears of the failure.
        Logc.w("uu== ########################## bindFailed :" + error);
        bindFinish();

        // The listener call is posted through mDelivery instead of being made directly. Callers of
        // bindFailed in this class include Rx callbacks and exception handlers, and this keeps
        // onBindFailed on mDelivery's thread.
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                onBindListener.onBindFailed(error);
            }
        });
    }


    @Override
    public void startScan(Activity activity, DeviceProductBean subType, SSidInfoBean sSidInfoBean) {
        // Any earlier scan is ended before the new target and SCAN step are recorded. running and
        // step are set before the permission check, so they already show a scan while the
        // permission dialog is open.
        scanFinish();
        targetDevice = subType;
        running = true;
        step = Step.SCAN;

        if (subType != null) {

            UdpDataManager.getInstance().tips("扫描过滤条件:大类[" + subType.getDeviceTypeId() + "] 小类[" + subType.getDeviceSubtypeId() + "]");
            // A bind type of 2 takes the Bluetooth path together with the types BleModuleManager
            // recognizes.
            boolean isBle = BleModuleManager.isBle(subType.getBindType())
                    || subType.getBindType()==2;
            if (isBle) {
                //1. 蓝牙设备休眠100毫秒开始扫描
                bindingsleeptime = 100;

                // On API 23 and later, the Bluetooth path asks for coarse location and Bluetooth
                // admin through the activity. Below that level it calls build straight away.
                if (Build.VERSION.SDK_INT >= 23) {
                    RxPermissions.getInstance(activity).request(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN}).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {

                            // A refusal ends the scan through scanFailed with a fixed English
                            // reason, and build is never called.
                            if (aBoolean) {
                                Logc.i("@@@@@@@@@@@@@蓝牙权限:申请成功");
                                build(activity, subType, sSidInfoBean);
                            } else {
                                Logc.e(Logc.HetLogRecordTag.DEVICE_BIND_ERROR,"@@@@@@@@@@@@@蓝牙权限:申请失败");
                                scanFailed("Bluetooth authorization failure");
                            }
                        }
                    });

                } else {
                    build(activity, subType, sSidInfoBean);

                }

            } else {
                //2 wifi或者其他设备,休眠1秒开始扫描
                bindingsleeptime = 1000;

                // A BLE Wi-Fi module stays on the location permission path but shortens the wait
                // from 1000 ms to the Bluetooth value of 100 ms.
                boolean isBleWiFi = BleModuleManager.isBleWiFi(subType.getModuleId());

                if (isBleWiFi) {
                    bindingsleeptime = 100;
                }

                if (Build.VERSION.SDK_INT >= 23) {

                    // The location request uses the application context, unlike the Bluetooth
                    // request above, and asks for both coarse and fine location.
                    RxPermissions.getInstance(AppDelegate.getAppContext()).request(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                Logc.i("@@@@@@@@@@@@@位置权限:申请成功");

                                build(activity, subType, sSidInfoBean);
                            } else {
                                Logc.e(Logc.HetLogRecordTag.DEVICE_BIND_ERROR,"@@@@@@@@@@@@@位置权限:申请失败");
                                scanFailed("location authorization failure");
                            }
                        }
                    });

                } else {
                    build(activity, subType, sSidInfoBean);
                }
            }

        } else {
            // A null target skips permissions and fails the scan at once, even though state was
            // already set to SCAN above.
            scanFailed("params device is null");
        }



    }

    /**
     * Stores the target and reports step 1 with a localized message. If there is no application
     * context, the message is null.
     */
    @Override
    public void bind(DeviceProductBean selectDevice) throws Exception {
        targetDevice = selectDevice;


        String message = null;
        if (AppDelegate.getAppContext() != null) {
            message = AppDelegate.getAppContext().getResources().getString(R.string.bind_step_1);
        }

        step(1, message);
        // An AP module first looks up a parameter keyed by its radio cast name, using an empty
        // string when that name is null, and stores the value as the AP password. A null response
        // leaves the password unset, but the bind still goes ahead. Other modules call dobind
        // directly, so their exceptions reach the caller of bind.
        boolean isAp = ApModuleManager.containsAp(targetDevice.getModuleId());
        if (isAp) {
            ApiBind.getInstance().getValueForKey(targetDevice.getRadioCastName() == null ? "" : targetDevice.getRadioCastName())
                    .subscribe(new Action1<ParamValueBean>() {
                        @Override
                        public void call(ParamValueBean paramValueBean) {
                            if (paramValueBean != null) {
                                String pass = paramValueBean.getValue();
                                targetDevice.setApPassword(pass);
                            }

                            // dobind runs inside the Rx callback here, so its exceptions become
                            // bindFailed instead of being thrown to the caller of bind.
                            try {
                                dobind(targetDevice);
                            } catch (Exception e) {
                                e.printStackTrace();
                                bindFailed(e == null ? "dobind error" : e.getMessage());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                            if (throwable != null) {
                                Logc.e(Logc.HetLogRecordTag.DEVICE_BIND_ERROR,"uu== bind.getValueForKey error:" + throwable.getMessage());
                            }

                            // On a lookup error, the step 1 failure text and the AP password
                            // failure text are joined and stored as the failure reason in
                            // ModuleManager before bindFailed runs.
                            if (AppDelegate.getAppContext() != null) {
                                String error = AppDelegate.getAppContext().getResources().getString(R.string.bind_step_1_failed);
                                ModuleManager.getInstance().setBindFailedReason(error + AppDelegate.getAppContext().getResources().getString(R.string.ap_failed_get_ap_pass_failed));
                            }
                            bindFailed(throwable == null ? "call getValueForKey exception" : throwable.getMessage());
                        }
                    }, new Action0() {
                        // Completion needs no work, because the bind already started in the value
                        // callback.
                        @Override
                        public void call() {

                        }
                    });

        } else {
            dobind(targetDevice);
        }


    }


    /**
     * A variant of dobind that uses the Observable returned by ModuleManager.startBind. A null
     * Observable means no module is registered for the id, and the bind fails with that id in the
     * message. An error emitted by the Observable also ends in bindFailed.
     */
    private void dobind1(DeviceProductBean selectDevice) throws Exception {
        if (selectDevice == null) {
            throw new Exception("DeviceSubTypeBean is null.");
        }
        if (router != null) {
            selectDevice.setRouter(router);
        }
        createCountDownThread();

        //非蓝牙绑定才切换到绑定界面
        if (!BleModuleManager.isBle(selectDevice.getBindType())) {
            switchToBindStep();
        }
        Observable<Boolean> sub = ModuleManager.getInstance().startBind(selectDevice, new OnBindCallBack<DeviceProductBean>() {

            @Override
            public boolean onSucess(DeviceProductBean deviceProductBean) {
                if (deviceProductBean == null) {
                    return false;
                }
                Logc.i("################# dobind." + deviceProductBean.getModuleType());
                switch (deviceProductBean.getModuleType()) {
                    case WIFI:
                        wifiBindBiz(deviceProductBean);
                        break;
                    case BLE:
                        // In this variant only old BLE modules use bleBindBiz; every other BLE
                        // module, including BLE Wi-Fi, uses bleBindBiznew.
                        if (BleModuleManager.isOldBle(selectDevice.getModuleId())) {
                            bleBindBiz(selectDevice);
                        } else {
                            bleBindBiznew(selectDevice);
                        }
                        break;
                    case AP:
                        apBindBiz(deviceProductBean);
                        break;
                }
                return true;
            }

            @Override
            public boolean onFailed(DeviceProductBean deviceProductBean, Throwable throwable) {
                if (deviceProductBean != null) {
                    bindFailed("bind." + deviceProductBean.getModuleType() + ":" + throwable.getMessage());
                }
                return true;
            }


        });
        if (sub != null) {
            sub.subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    bindFailed("bind.:" + throwable.getMessage());
                }
            });


        } else {
            bindFailed("ModuleId(" + selectDevice.getModuleId() + ") is unregistered");
        }
    }


    /**
     * Throws on a null device, copies the stored router onto it and creates the countdown thread
     * before handing the device to ModuleManager.bind. Success dispatches on the module type the
     * callback reports. A null product returns false, and no handler runs.
     */
    private void dobind(DeviceProductBean selectDevice) throws Exception {
        if (selectDevice == null) {
            throw new Exception("DeviceSubTypeBean is null.");
        }
        if (router != null) {
            selectDevice.setRouter(router);
        }
        createCountDownThread();

        //非蓝牙绑定才切换到绑定界面
        if (!BleModuleManager.isBle(selectDevice.getBindType())) {
            switchToBindStep();
        }
        ModuleManager.getInstance().bind(selectDevice, new OnBindCallBack<DeviceProductBean>() {

            @Override
            public boolean onSucess(DeviceProductBean deviceProductBean) {
                if (deviceProductBean == null) {
                    return false;
                }
                Logc.i("################# dobind." + deviceProductBean.getModuleType());
                switch (deviceProductBean.getModuleType()) {
                    case WIFI:
                        wifiBindBiz(deviceProductBean);
                        break;
                    case BLE:
                        // Old BLE and BLE Wi-Fi modules use bleBindBiz, and any other BLE module
                        // uses bleBindBiznew. Both get selectDevice, the product given to dobind,
                        // rather than the product returned by the callback.
                        if (BleModuleManager.isOldBle(selectDevice.getModuleId())
                                || BleModuleManager.isBleWiFi(selectDevice.getModuleId()))
                        {
                            bleBindBiz(selectDevice);
                        } else {
                            bleBindBiznew(selectDevice);
                        }
                        break;
                    case AP:
                        apBindBiz(deviceProductBean);
                        break;
                    case GATEWAY:  //网关使用WIFI绑定
                        wifiBindBiz(deviceProductBean);
                        break;
                }
                return true;
            }

            @Override
            public boolean onFailed(DeviceProductBean deviceProductBean, Throwable throwable) {
                // A failure with a null product is not reported here. Otherwise the message joins
                // the module type and the throwable message, for example "bind.WIFI:" followed by
                // the error text.
                if (deviceProductBean != null) {
                    bindFailed("bind." + deviceProductBean.getModuleType() + ":" + throwable.getMessage());
                }
                return true;
            }

        });


    }

    /**
     * 对已知目标设备再次绑定
     *
     * @throws Exception 目标设备为空
     */
    @Override
    public void rebind() throws Exception {
        // Without a stored target there is nothing to repeat, so it throws. Otherwise deviceId is
        // cleared and bind runs the full path again, including the AP password lookup for AP
        // modules.
        if (targetDevice == null) {
            throw new Exception("targetDevice is null");
        } else {
            deviceId = null;
            bind(targetDevice);
        }
    }

    @Override
    public void qrbind(DeviceProductBean selectDevice) {
        // Skips module dispatch: after the target and countdown are set, it always switches to the
        // bind step screen and hands the product straight to basicBind.
        targetDevice = selectDevice;
        createCountDownThread();
        switchToBindStep();


        basicBind(targetDevice);
    }


    @Override
    public void qrbind(final DeviceProductBean selectDevice, Context context) {
        try {
            targetDevice = selectDevice;
            // The module id of the caller's product is overwritten with 1. A new BleModulesImpl is
            // registered under that id, so the following dobind reaches that instance through
            // ModuleManager.
            selectDevice.setModuleId(1);

            //注册BLE模块,初始化成功后绑定
            final BleModulesImpl modules = new BleModulesImpl();
            ModuleManager.getInstance().registerModule(1, modules);
            // initBle gets the application context derived from the given context and a null
            // second argument; its boolean result decides between dobind and bindFailed.
            boolean sucess = modules.initBle(selectDevice, null, context.getApplicationContext());
            // If BLE initialisation fails, or anything throws, the failure is reported through
            // bindFailed.
            if (sucess) {
                dobind(selectDevice);
                return;

            }
            bindFailed("initBle failed");
        } catch (Exception e) {
            e.printStackTrace();
            bindFailed(e == null ? "qrbind error" : e.getMessage());
        }

    }


    @Override
    public void stopScan() {
        // Stopping a scan is delegated to stopAll from the parent class.
        stopAll();
    }


}
