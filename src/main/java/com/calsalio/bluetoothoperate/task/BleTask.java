package com.calsalio.bluetoothoperate.task;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.calsalio.bluetoothbase.ViseBluetooth;
import com.calsalio.bluetoothbase.utils.BleUtil;
import com.calsalio.bluetoothoperate.init.InitCallback;

/**
 * One pipe of a connected device, bound to a characteristic. After each connect the device calls
 * init, which finds the characteristic and prepares the pipe, and reports to the InitCallback.
 */
public abstract class BleTask {
    protected final PipeInfo pipeInfo;
    protected BluetoothGattCharacteristic characteristic;
    protected ViseBluetooth viseBluetooth = ViseBluetooth.getInstance();

    public BleTask(PipeInfo pipeInfo) {
        this.pipeInfo = pipeInfo;
    }

    public PipeInfo getPipeInfo() {
        return pipeInfo;
    }

    public void init(BluetoothGatt gatt, InitCallback callback) {
        // A null gatt ends in onInitFail, just like a characteristic that is not found.
        characteristic = gatt == null ? null
                : BleUtil.getCharacteristic(gatt, pipeInfo.getServiceUuid(), pipeInfo.getCharacteristicUuid());
        if (characteristic == null) {
            // Exactly one of onInitFail or onInit follows, and the callback is always used, so it
            // must not be null.
            callback.onInitFail("characteristic not found: " + pipeInfo.getCharacteristicUuid());
        } else {
            onInit(callback);
        }
    }

    /**
     * Prepares the pipe once its characteristic is known; the default needs nothing more.
     */
    protected void onInit(InitCallback callback) {
        callback.onInitSuccess(this);
    }

    /**
     * Drops the work in progress; the pipe stays usable.
     */
    public void reset() {
    }

    /**
     * Forgets the characteristic of a connection that has ended.
     */
    public void clear() {
        // reset runs first so a subclass drops its pending work before the characteristic goes.
        reset();
        characteristic = null;
    }
}
