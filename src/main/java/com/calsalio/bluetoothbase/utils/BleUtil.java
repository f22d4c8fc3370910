/*
 * Static helpers around Android Bluetooth Low Energy. They check device support, adapter state and
 * location state, ask for Bluetooth to be turned on, and normalize MAC address strings. They also
 * look up GATT services and characteristics by UUID string, log a GATT tree, and tear down a
 * connection. closeBluetoothGatt depends on refreshDeviceCache, which clears the cached GATT table
 * by reflection. The other helpers are independent and hold no state.
 */
package com.calsalio.bluetoothbase.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import com.calsalio.log.Logc;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BleUtil {
    /**
     * Opens the system location-source settings screen. The caller's context must be able to start
     * an activity without FLAG_ACTIVITY_NEW_TASK, which is not added here.
     */
    public void gotoGpsSetting(Context cx) {
        Intent intent = new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        cx.startActivity(intent);
    }

    /**
     * Disconnects first, then clears the cached service table while the handle is still open, then
     * closes it to release the client. A null gatt is ignored.
     */
    public static void closeBluetoothGatt(BluetoothGatt bluetoothGatt) {
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            refreshDeviceCache(bluetoothGatt);
            bluetoothGatt.close();
        }
    }

    /**
     * Accepts a MAC as 12 hex digits, or as 17 characters using one separator throughout, and
     * returns it colon-separated with letter case kept. Anything else throws
     * IllegalArgumentException.
     */
    public static String convertValidMac(String mac) {
        if (mac == null) {
            throw new IllegalArgumentException("Invalid mac !");
        }
        if (mac.length() == 12) {
            // Inserts a colon after every two characters except the last pair, so AABBCCDDEEFF
            // becomes AA:BB:CC:DD:EE:FF.
            mac = mac.replaceAll(".{2}(?!$)", "$0:");
        }
        if (mac.length() != 17) {
            throw new IllegalArgumentException("Invalid mac !");
        }
        if (mac.matches("([A-Fa-f0-9]{2}:){5}[A-Fa-f0-9]{2}")) {
            return mac;
        }
        // Takes the character at index 2 as the separator, so AA-BB-CC-DD-EE-FF passes the next
        // pattern and becomes AA:BB:CC:DD:EE:FF. Mixed separators fail the pattern and throw.
        char split = mac.charAt(2);
        if (mac.matches("^[A-Fa-f0-9]{2}(" + split + "[A-Fa-f0-9]{2}){5}$"))
            return mac.replace(split, ':');
        throw new IllegalArgumentException("Invalid mac !");
    }

    /**
     * Shows the system dialog asking the user to turn Bluetooth on. The outcome arrives in the
     * activity's onActivityResult under requestEnableBtSuccess.
     */
    public static void enableBluetooth(Activity activity,int requestEnableBtSuccess) {
        Intent enableBtIntent =
                new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivityForResult(enableBtIntent, requestEnableBtSuccess);
    }


    /**
     * Turns the adapter on directly, without asking the user. A null context does nothing.
     */
    public static void enableBluetooth(Context context) {
        if (context != null) {
            BluetoothManager bluetoothManager =
                    (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
            mBluetoothAdapter.enable();
        }
    }

    /**
     * Returns null when the service is absent. A malformed UUID string makes UUID.fromString throw
     * IllegalArgumentException.
     */
    public static BluetoothGattCharacteristic getCharacteristic(BluetoothGatt gatt, String serviceUUID, String characteristicUUID) {
        BluetoothGattService service = gatt.getService(UUID.fromString(serviceUUID));
        if (service != null) {
            return service.getCharacteristic(UUID.fromString(characteristicUUID));
        } else {
            return null;
        }
    }


    public static BluetoothGattCharacteristic getCharacteristic(BluetoothGattService service, String characteristicUUID) {
        if (service != null) {
            return service.getCharacteristic(UUID.fromString(characteristicUUID));
        } else {
            return null;
        }
    }

    /**
     * Unlike the getCharacteristic overloads, this needs a non-null gatt. It returns null if the
     * service is not among those already discovered.
     */
    public static BluetoothGattService getService(BluetoothGatt gatt, String serviceUUID) {
        return gatt.getService(UUID.fromString(serviceUUID));
    }

    public static boolean isBleEnable(Context context) {
        // Checking support first guarantees that the adapter fetched below is non-null.
        if (!isSupportBle(context)) {
            return false;
        }
        BluetoothManager bluetoothManager =
                (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
        return mBluetoothAdapter.isEnabled();
    }

    /**
     * 检查 GPS 定位与网络定位的开启状态。
     *
     * @return GPS 与网络定位都未开启时返回 true，否则返回 false
     */
    public static boolean isLocationOpen(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
// GPS 定位提供者是否开启
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
// 网络定位提供者是否开启
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return false;
        }
        return true;


    }

    /**
     * 判断是否支持BLE
     */
    public static boolean isSupportBle(Context context) {
        // Needs both the BLE system feature and a Bluetooth adapter; if either is missing the
        // result is false.
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }
        BluetoothManager bluetoothManager =
                (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();

        if (mBluetoothAdapter == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Logs each discovered service at debug level, each characteristic with its locally cached
     * value, and each descriptor at verbose level. Cached values come only from earlier reads or
     * notifications, so they print as null before any read.
     */
    public static void printServices(BluetoothGatt gatt) {
        if (gatt != null) {
            List<BluetoothGattService> gattServices = gatt.getServices();
            for (BluetoothGattService gattService : gattServices) {//服务
                Logc.d("service: " + gattService.getUuid());

                List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
                for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {//特征
                    Logc.d("  characteristic: " + gattCharacteristic.getUuid() + " value: " + Arrays.toString(gattCharacteristic.getValue()));
                    List<BluetoothGattDescriptor> gattDescriptors = gattCharacteristic.getDescriptors();
                    for (BluetoothGattDescriptor descriptor : gattDescriptors) {
                        Logc.v("        descriptor: " + descriptor.getUuid() + " value: " + Arrays.toString(descriptor.getValue()));
                    }
                }
            }
        }
    }

    /**
     * 清理本地缓存，获取BLE内部更新
     *
     * @return 如果更新成功才会返回true
     */
    public static boolean refreshDeviceCache(BluetoothGatt mGatt) {
        try {
            BluetoothGatt localBluetoothGatt = mGatt;
            // Looks up a public no-argument method named refresh. If it is absent, getMethod
            // throws, and the catch below logs it and returns false.
            Method localMethod = BluetoothGatt.class.getMethod("refresh", new Class[0]);
            if (localMethod != null) {
                // Unwraps the boxed Boolean from the reflective call. An exception raised inside
                // refresh arrives wrapped and is caught below as well.
                boolean result = ((Boolean) localMethod.invoke(localBluetoothGatt, new Object[0])).booleanValue();

                Logc.d( "Refreshing result: " + result);

                return result;
            }
        } catch (Exception localException) {
            Logc.e("An exception occurred while refreshing device", localException);
        }
        return false;
    }

}
