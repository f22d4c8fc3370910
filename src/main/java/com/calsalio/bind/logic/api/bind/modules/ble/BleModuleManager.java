/*
 * Describes Bluetooth modules: it classifies module IDs and bind modes through static checks, and
 * starts the BLE bind screen, asking for runtime permissions first where the platform needs them.
 * A lazily created shared instance holds a device list and a map of device type to device bean.
 * Callers fill both through the setters and addMap, then read them back. Each getter returns the
 * stored collection itself, so changes made by one caller are seen by every later one.
 */
package com.calsalio.bind.logic.api.bind.modules.ble;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.calsalio.basic.utils.permissions.RxPermissions;
import com.calsalio.bind.logic.bean.device.DeviceProductBean;
import com.calsalio.bind.logic.bean.device.DeviceTypeIdBean;
import com.calsalio.bind.logic.constant.BindMode;
import com.calsalio.log.Logc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 蓝牙模组控制类
 */

public class BleModuleManager {
    /**
     * The static checks group these IDs: isOldBle accepts 1, 16 and 26, isAncientBle accepts only
     * 1 and 26, and isBleWiFi accepts only 64.
     */
    public static final int BLE_OLD_MODULE_ID = 1;  //老蓝牙模组ID
    public static final int BLE_NEW_MODULE_ID = 16;  //新蓝牙模组ID
    public static final int BLE2_0_MODULE_ID = 26;  //蓝牙2.0模组ID
    public static final int BLE_WIFI_MODULE_ID = 64; //两段式蓝牙
    public static final int BLE_OPEN_MODULE_ID = 31; //蓝牙例外

    private static BleModuleManager instance = null;
    private List<DeviceTypeIdBean> devices = new ArrayList<>();
    private HashMap<Integer, DeviceTypeIdBean> deviceMap = new HashMap<>();


    /**
     * Carries IDs 31 to 36 in declaration order; the first constant's ID 31 equals
     * BLE_OPEN_MODULE_ID.
     */
    public enum BluetoothModuleId {
        HET_BT2541(31),
        HET_BC1010(32),
        HET_BN51822(33),
        HET_BT2640(34),
        HET_BC1024(35),
        HET_BN52832(36);

        BluetoothModuleId(int id) {
            this.id = id;
        }

        private int id;

        public int getId() {
            return id;
        }
    }

    /**
     * Double-checked locking means only the first caller takes the class lock and constructs the
     * instance; later calls return the stored one.
     */
    public static BleModuleManager getInstance() {
        if (null == instance) {
            synchronized (BleModuleManager.class) {
                if (null == instance) {
                    instance = new BleModuleManager();
                }
            }
        }
        return instance;
    }


    /**
     * 是否为蓝牙+WiFi两段式模组
     */
    public static boolean isBleWiFi(int moduleId) {
        // Only 64 yields true; 31 has its own case but returns false like every other ID.
        boolean result = false;
        switch (moduleId) {
            case BLE_WIFI_MODULE_ID:
                result = true;
                break;
            case BLE_OPEN_MODULE_ID:
                result = false;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }


    /***
     * 绑定方式是否为蓝牙
     */
    public static boolean isBle(int bindType) {
        // Compares with the enum ordinal, so reordering the BindMode constants changes which
        // bindType value counts as BLE.
        return bindType == BindMode.BLE.ordinal();
    }

    public static boolean isOldBle(int moduleId) {

        boolean result = false;
        switch (moduleId) {
            case BLE_OLD_MODULE_ID:
            case BLE_NEW_MODULE_ID:
            case BLE2_0_MODULE_ID:
                result = true;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }


    public static boolean isAncientBle(int moduleId) {

        // Like isOldBle but without 16, so isAncientBle(16) is false while isOldBle(16) is true.
        boolean result = false;
        switch (moduleId) {
            case BLE_OLD_MODULE_ID:
            case BLE2_0_MODULE_ID:
                result = true;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /***
     * 开始绑定设备
     */
    public static void startBleBind(final Context context, final Class clasz, final String key) {


        // From Android M on, location and Bluetooth admin must be granted at runtime before the
        // bind screen opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            RxPermissions.getInstance(context).request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN)
                    .subscribe(grant -> {
                        // RxPermissions emits one boolean that is true only when every requested
                        // permission is granted; on denial the code only logs, starts no activity
                        // and tells the caller nothing.
                        if (grant) {
                            // All requested permissions are granted
                            Logc.i("@@@@@@@@@@@@@" + "蓝牙权限:" + "申请成功");

                            // The product carries module ID 1, BLE bind mode and bind type 2, and
                            // is stored as Serializable under key, so the started activity must
                            // read it back with the same key.
                            DeviceProductBean product = new DeviceProductBean();
                            product.setModuleId(BLE_OLD_MODULE_ID);
                            product.setBindMode(BindMode.BLE);
                            product.setBindType(2);
                            Intent intent = new Intent(context, clasz);
                            Bundle b = new Bundle();
                            b.putSerializable(key, product);
                            intent.putExtras(b);
                            context.startActivity(intent);
                        } else {
                            // At least one permission is denied
                            Logc.e(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "@@@@@@@@@@@@@" + "蓝牙权限:" + "申请失败");

                        }
                    });

        } else {
            // Below M the permissions come from the manifest, so the same product is built and the
            // activity starts at once.
            DeviceProductBean product = new DeviceProductBean();
            product.setModuleId(BLE_OLD_MODULE_ID);
            product.setBindMode(BindMode.BLE);
            product.setBindType(2);
            Intent intent = new Intent(context, clasz);
            Bundle b = new Bundle();
            b.putSerializable(key, product);
            intent.putExtras(b);
            context.startActivity(intent);
        }

    }


    /**
     * Returns the stored list itself rather than a copy; setDevices swaps in the caller's list.
     */
    public List<DeviceTypeIdBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DeviceTypeIdBean> devices) {
        this.devices = devices;
    }


    /**
     * HashMap.put replaces any earlier bean registered under the same device type.
     */
    public void addMap(int deviceType, DeviceTypeIdBean bleModule) {
        deviceMap.put(deviceType, bleModule);
    }

    /**
     * Returns null for a device type that was never added.
     */
    public DeviceTypeIdBean getDevice(int deviceType) {
        return deviceMap.get(deviceType);
    }

    /**
     * Exposes the backing map with a raw type, so entries added through it also change what
     * getDevice returns.
     */
    public Map getMap() {
        return deviceMap;
    }
}
