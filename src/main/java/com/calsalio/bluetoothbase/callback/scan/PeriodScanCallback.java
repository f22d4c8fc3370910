package com.calsalio.bluetoothbase.callback.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.calsalio.bluetoothbase.model.BluetoothLeDevice;

/**
 * A scan that runs for the scan timeout of {@link com.calsalio.bluetoothbase.ViseBluetooth}: each
 * advertisement goes to onDeviceFound, the end of the period to scanTimeout.
 */
public abstract class PeriodScanCallback implements BluetoothAdapter.LeScanCallback {

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Each sighting is stamped with the time of the callback, so a store keeps the latest
        // timestamp for a device.
        onDeviceFound(new BluetoothLeDevice(device, rssi, scanRecord, System.currentTimeMillis()));
    }

    public abstract void scanTimeout();

    public abstract void onDeviceFound(BluetoothLeDevice bluetoothLeDevice);

    /**
     * reason is plain text, not a BleException code.
     */
    public abstract void onScanFail(String reason);
}
