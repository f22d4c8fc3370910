package com.calsalio.bluetoothbase.callback;

import android.bluetooth.BluetoothGatt;

import com.calsalio.bluetoothbase.exception.BleException;

/**
 * Outcome of a connection: success after the services are discovered, failure (including the
 * connect timeout), and a later disconnect of the device with the given address.
 */
public interface IConnectCallback {
    /**
     * Called only once the services are discovered, so gatt's services can be used at once.
     */
    void onConnectSuccess(BluetoothGatt gatt, int status);

    void onConnectFailure(BleException exception);

    /**
     * Only the address is passed, since the link to the device is already gone.
     */
    void onDisconnect(String mac);
}
