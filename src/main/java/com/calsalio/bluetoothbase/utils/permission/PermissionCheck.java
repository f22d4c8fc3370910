package com.calsalio.bluetoothbase.utils.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.calsalio.bluetoothbase.utils.BleUtil;

import rx.functions.Action1;

/**
 * Checks what a BLE connection needs and posts the outcome as one event on {@link #mRxManage}:
 * "bluetooth_deny" (no Bluetooth permission or no BLE), "defy_open_bluetooth" (Bluetooth off),
 * "defy_open_gps" (location off where scanning needs it, before Android 12) or "bluetooth_ready".
 */
public class PermissionCheck {
    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built object.
     */
    private static volatile PermissionCheck instance;

    public final RxManage mRxManage = new RxManage();
    private Context context;

    private PermissionCheck() {
    }

    public static PermissionCheck getInstance() {
        if (instance == null) {
            synchronized (PermissionCheck.class) {
                if (instance == null) {
                    instance = new PermissionCheck();
                }
            }
        }
        return instance;
    }

    public static void init(Context context) {
        // The application context is kept so the singleton holds no Activity.
        getInstance().context = context.getApplicationContext();
    }

    public PermissionCheck with(String event, Action1<Object> action) {
        mRxManage.register(event, action);
        return this;
    }

    public void check() {
        // Checks run in this order and only the first one that fails is posted, so each call posts
        // exactly one event; without init it is always "bluetooth_deny".
        if (context == null || !hasPermission() || !BleUtil.isSupportBle(context)) {
            mRxManage.post("bluetooth_deny", null);
        } else if (!BleUtil.isBleEnable(context)) {
            mRxManage.post("defy_open_bluetooth", null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                && BleUtil.isLocationOpen(context)) {
            mRxManage.post("defy_open_gps", null);
        } else {
            mRxManage.post("bluetooth_ready", null);
        }
    }

    private boolean hasPermission() {
        // From Android 12 BLUETOOTH_CONNECT alone decides; location permission is not checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return granted(Manifest.permission.BLUETOOTH_CONNECT);
        }
        // On Android 6 to 11 either location permission is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return granted(Manifest.permission.ACCESS_COARSE_LOCATION)
                    || granted(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // Before Android 6 permissions are granted at install, so there is nothing to check.
        return true;
    }

    private boolean granted(String permission) {
        // This process's pid and uid make the check apply to the app itself.
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }
}
