package com.lanvirel.common.device;

/**
 * How a device was found: bound in the cloud (WAN), seen on the LAN (WIFI) or over Bluetooth.
 */
public enum ConnectionType {
    /**
     * Device parcels carry the constant's name, so both sides need the same constants.
     */
    MIOT_WAN, MIOT_WIFI, MIOT_BLE
}
