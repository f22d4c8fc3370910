package com.calsalio.bluetoothbase.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The devices of one scan, one entry per address in the order they were first seen.
 */
public class BluetoothLeDeviceStore {
    private final Map<String, BluetoothLeDevice> devices = new LinkedHashMap<>();

    public void addDevice(BluetoothLeDevice device) {
        // A null device is ignored.
        if (device == null) {
            return;
        }
        // Updating the known entry keeps objects from earlier getDeviceList calls current.
        BluetoothLeDevice known = devices.get(device.getAddress());
        if (known != null) {
            known.update(device);
        } else {
            devices.put(device.getAddress(), device);
        }
    }

    public void removeDevice(BluetoothLeDevice device) {
        if (device != null) {
            devices.remove(device.getAddress());
        }
    }

    public void clear() {
        devices.clear();
    }

    public List<BluetoothLeDevice> getDeviceList() {
        // A new list, so callers can sort or change it without touching the map; the devices in it
        // are shared.
        return new ArrayList<>(devices.values());
    }
}
