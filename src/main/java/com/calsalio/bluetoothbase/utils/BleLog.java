package com.calsalio.bluetoothbase.utils;

import com.calsalio.log.Logc;

/**
 * Log of the BLE library, written through Logc under the tag "ble".
 */
public class BleLog {
    /**
     * One tag for the whole library so its output can be filtered.
     */
    private static final String TAG = "ble";

    public static void i(String msg) {
        Logc.i(TAG, msg);
    }

    public static void e(String msg) {
        Logc.e(TAG, msg);
    }
}
