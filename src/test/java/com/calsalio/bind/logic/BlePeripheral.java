/*
 * Plays a Bluetooth LE device against Robolectric's Bluetooth shadows. advertise feeds its name
 * and record to the registered LE scan callbacks. accept, called after the phone has opened a
 * connection, adds the device's services to that connection, wraps the phone's GATT callback and
 * reports the connection as up; notify then sends values through the same callback. Writes reach
 * the test through written, which collects every byte, and through onWrite, which sees each write
 * as it comes.
 */
package com.calsalio.bind.logic;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.calsalio.bluetoothbase.ViseBluetooth;

import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;

/**
 * A Bluetooth LE device on Robolectric's Bluetooth shadows: it advertises its name and record to
 * every running scan, accepts a connection with its services, answers reads with its values, and
 * hands each write to the test.
 */
class BlePeripheral {
    final BluetoothDevice device;
    private final BluetoothAdapter adapter;
    private final byte[] record;
    BluetoothGatt gatt;
    /** Hears each write: the characteristic and the bytes written. */
    volatile BiConsumer<BluetoothGattCharacteristic, byte[]> onWrite = (c, value) -> { };
    /**
     * Collects every written value in order and is never cleared, so it holds all writes since
     * this peripheral was made.
     */
    final ByteArrayOutputStream written = new ByteArrayOutputStream();

    BlePeripheral(BluetoothAdapter adapter, String address, String name, byte[] record) {
        this.adapter = adapter;
        this.record = record;
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
    }

    /** Shows up in every running scan. */
    void advertise() {
        // Only callbacks registered through the LE scan API are reached, and each is called
        // directly with signal strength -55.
        for (BluetoothAdapter.LeScanCallback scan : shadowOf(adapter).getLeScanCallbacks()) {
            scan.onLeScan(device, -55, record);
        }
    }

    /** Takes the connection the phone opened, offering services. */
    void accept(BluetoothGattService... services) {
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        // The last GATT in the list is the most recent connection the phone opened to this device.
        gatt = gatts.get(gatts.size() - 1);
        for (BluetoothGattService service : services) {
            shadowOf(gatt).addDiscoverableService(service);
            for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                // Each characteristic is allowed to notify, so the phone can enable notifications
                // on it.
                shadowOf(gatt).allowCharacteristicNotification(c);
            }
        }
        // Kept so that each callback below forwards to the phone, after any recording of its own.
        final BluetoothGattCallback phone = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                phone.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                phone.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                phone.onCharacteristicRead(g, c, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] value = c.getValue();
                // Recorded before forwarding, and onWrite runs last, so the test's reaction
                // follows the phone's write acknowledgement.
                written.write(value, 0, value.length);
                phone.onCharacteristicWrite(g, c, status);
                onWrite.accept(c, value);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
                phone.onCharacteristicChanged(g, c);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                phone.onDescriptorWrite(g, d, status);
            }
        });
        // Reports the connection as made with GATT_SUCCESS; idling the looper delivers that report
        // and whatever the phone posts in reply.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        ShadowLooper.idleMainLooper();
    }

    /** Notifies the phone of value on the characteristic. */
    void notify(UUID service, UUID characteristic, byte[] value) {
        // Needs accept first, for gatt and its services.
        BluetoothGattCharacteristic c = gatt.getService(service).getCharacteristic(characteristic);
        c.setValue(value);
        // Calls the wrapped callback, which forwards to the phone.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, c);
    }

    static BluetoothGattService service(UUID uuid, BluetoothGattCharacteristic... characteristics) {
        BluetoothGattService service = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (BluetoothGattCharacteristic c : characteristics) {
            service.addCharacteristic(c);
        }
        return service;
    }

    /** A characteristic read for value. */
    static BluetoothGattCharacteristic readable(UUID uuid, String value) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        c.setValue(value);
        return c;
    }

    static BluetoothGattCharacteristic writable(UUID uuid) {
        return new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
    }

    /** A characteristic that notifies, with its client configuration descriptor. */
    static BluetoothGattCharacteristic notifying(UUID uuid) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        // The client configuration descriptor is the one a phone writes to switch notifications
        // on.
        c.addDescriptor(new BluetoothGattDescriptor(ViseBluetooth.CLIENT_CHARACTERISTIC_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        return c;
    }
}
