/*
 * Checks whether the device can use Bluetooth Low Energy and whether its adapter is on, and asks
 * the user to turn the adapter on. requestEnable first calls isBleSupported and isBleEnabled. Only
 * when BLE is supported but off does it launch the system enable request through ShadowActivity,
 * mapping that activity's result onto the caller's EnableCallback.
 */
package com.zalrivia.library.ble.android.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

public class BleSupport {

    /**
     * 手机是否支持Ble功能
     */
    public static boolean isBleSupported(Context context) {
        // BluetoothManager only exists from API 18, so older systems, a null context or a missing
        // LE feature all report false before the system service is touched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 || context == null || !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE))
            return false;
        BluetoothManager bm = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // A device may declare the LE feature yet have no adapter, and that case also counts as
        // unsupported.
        return bm.getAdapter() == null ? false : true;
    }

    /**
     * 蓝牙是否打开
     */
    public static boolean isBleEnabled(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
            return false;
        BluetoothManager bm = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return bm.getAdapter().isEnabled();
    }

    /**
     * 申请开启蓝牙
     */
    public static void requestEnable(final Context context,final EnableCallback callback) {
        if (!isBleSupported(context) && callback != null) {
            callback.onFail(-1, "your system is not support ble!");
        } else if (isBleEnabled(context) && callback != null) {
            callback.onSuccess();
        } else {
            // With a callback present, this branch runs only when BLE is supported and off.
            // RESULT_OK from the system request becomes onSuccess, and any other result code
            // becomes onFail(-2).
            ShadowActivity.startRequest(context, new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 0x111, new ShadowActivity.ResultCallback() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else {
                        if (callback != null) {
                            callback.onFail(-2, "open system ble fail!");
                        }
                    }
                }
            });
        }
    }

    public interface EnableCallback{
        void onSuccess();
        void onFail(int errorCode,String errorMessage);
    }
}
