package com.calsalio.bluetoothbase.model;

import android.bluetooth.BluetoothDevice;

/**
 * One device seen in a scan: the device, its signal strength, the raw advertisement and when it
 * was last seen.
 */
public class BluetoothLeDevice {
    /**
     * Only the device is final; the other fields change through update.
     */
    private final BluetoothDevice device;
    private int rssi;
    private byte[] scanRecord;
    private long timestamp;

    public BluetoothLeDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestamp) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.timestamp = timestamp;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * The address is the key BluetoothLeDeviceStore uses to tell devices apart.
     */
    public String getAddress() {
        return device.getAddress();
    }

    public String getName() {
        return device.getName();
    }

    public int getRssi() {
        return rssi;
    }

    /**
     * Returns the stored array itself, so changes to it reach this object.
     */
    public byte[] getScanRecord() {
        return scanRecord;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * A device seen again keeps its place in a store and takes the newer signal and advertisement.
     */
    void update(BluetoothLeDevice newer) {
        // The device is kept; callers pass a sighting with the same address.
        this.rssi = newer.rssi;
        this.scanRecord = newer.scanRecord;
        this.timestamp = newer.timestamp;
    }
}
