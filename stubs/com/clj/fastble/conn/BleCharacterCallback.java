// Stand-in for FastBle (com.clj.fastble), which no registry here serves: a characteristic's new value (notify, read, write).
package com.clj.fastble.conn;

import android.bluetooth.BluetoothGattCharacteristic;

public abstract class BleCharacterCallback extends BleCallback {
    public abstract void onSuccess(BluetoothGattCharacteristic characteristic);
}
