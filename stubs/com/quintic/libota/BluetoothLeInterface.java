// Stand-in for the Quintic OTA library, which no registry here serves: writes OTA blocks over GATT.
package com.quintic.libota;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

/**
 * The link to the device's OTA service: finds its characteristics, turns on the result
 * notifications and writes firmware blocks.
 */
public class BluetoothLeInterface {
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;

    /** False when the device has no OTA service. */
    public boolean bleInterfaceInit(BluetoothGatt bluetoothGatt) {
        gatt = bluetoothGatt;
        if (gatt == null) {
            return false;
        }
        BluetoothGattService service = gatt.getService(bleGlobalVariables.UUID_QUINTIC_OTA_SERVICE);
        if (service == null) {
            return false;
        }
        writeCharacteristic = service.getCharacteristic(bleGlobalVariables.UUID_OTA_WRITE_CHARACTERISTIC);
        BluetoothGattCharacteristic notify = service.getCharacteristic(bleGlobalVariables.UUID_OTA_NOTIFY_CHARACTERISTIC);
        if (notify != null) {
            gatt.setCharacteristicNotification(notify, true);
            BluetoothGattDescriptor descriptor = notify.getDescriptor(bleGlobalVariables.UUID_CLIENT_CHARACTERISTIC_CONFIG);
            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(descriptor);
            }
        }
        return writeCharacteristic != null;
    }

    /** Writes one block; the device's write callback tells when it was taken. */
    public boolean writeBlock(byte[] block) {
        if (gatt == null || writeCharacteristic == null) {
            return false;
        }
        writeCharacteristic.setValue(block);
        return gatt.writeCharacteristic(writeCharacteristic);
    }
}
