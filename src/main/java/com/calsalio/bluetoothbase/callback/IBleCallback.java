package com.calsalio.bluetoothbase.callback;

import com.calsalio.bluetoothbase.exception.BleException;

/**
 * Result of one GATT operation. The value handed to onSuccess is the type the callback is declared
 * with: byte[] receives the characteristic value, BluetoothGattCharacteristic the characteristic.
 */
public interface IBleCallback<T> {
    /**
     * type is passed along with the value so one callback can serve several kinds of operation.
     */
    void onSuccess(T t, int type);

    /**
     * The exception's code is one of the ERROR_CODE_ constants of BleException.
     */
    void onFailure(BleException exception);
}
