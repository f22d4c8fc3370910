// Stand-in for the Quintic OTA library, which no registry here serves: the OTA service's ids and results.
package com.quintic.libota;

import java.util.UUID;

/**
 * The OTA GATT service of a Quintic BLE chip and the outcomes of an over-the-air update.
 */
public class bleGlobalVariables {
    public static final UUID UUID_QUINTIC_OTA_SERVICE = UUID.fromString("0000fee8-0000-1000-8000-00805f9b34fb");
    /** The device notifies the result of each block through this characteristic. */
    public static final UUID UUID_OTA_NOTIFY_CHARACTERISTIC = UUID.fromString("0000fee9-0000-1000-8000-00805f9b34fb");
    /** Firmware blocks are written to this characteristic. */
    public static final UUID UUID_OTA_WRITE_CHARACTERISTIC = UUID.fromString("0000feea-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public enum otaResult {
        OTA_RESULT_SUCCESS,
        OTA_RESULT_INVALID_ARGUMENT,
        OTA_RESULT_OPEN_FIRMWAREFILE_ERROR,
        OTA_RESULT_SEND_ERROR,
        OTA_RESULT_DEVICE_ERROR,
        OTA_RESULT_STOPPED
    }
}
