// Stand-in for FastBle (com.clj.fastble), which no registry here serves: the same operations over Android's own
// Bluetooth LE API (adapter LE scan, connectGatt, characteristic notifications); callbacks come on the main thread.
package com.clj.fastble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.clj.fastble.conn.BleCharacterCallback;
import com.clj.fastble.conn.BleGattCallback;
import com.clj.fastble.data.ScanResult;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.ListScanCallback;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class BleManager {
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context context;
    private final BluetoothAdapter adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<UUID, BleCharacterCallback> notifyCallbacks = new LinkedHashMap<>();
    private BluetoothAdapter.LeScanCallback scanCallback;
    private Runnable scanTimeout;
    private BluetoothGatt gatt;
    private boolean connected;

    public BleManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isSupportBle() {
        return adapter != null;
    }

    public boolean isBlueEnable() {
        return adapter != null && adapter.isEnabled();
    }

    public void enableBluetooth() {
        if (adapter != null) {
            adapter.enable();
        }
    }

    public void disableBluetooth() {
        if (adapter != null) {
            adapter.disable();
        }
    }

    public boolean isInScanning() {
        return scanCallback != null;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Scans for the callback's time and reports each device once, then all of them. */
    public boolean scanDevice(final ListScanCallback callback) {
        if (!isBlueEnable() || scanCallback != null) {
            return false;
        }
        final Map<String, ScanResult> found = new LinkedHashMap<>();
        return startScan((device, rssi, record) -> {
            if (!found.containsKey(device.getAddress())) {
                ScanResult result = new ScanResult(device, rssi, record, SystemClock.elapsedRealtimeNanos());
                found.put(device.getAddress(), result);
                handler.post(() -> callback.onScanning(result));
            }
        }, callback.getTimeoutMillis(), () -> callback.onScanComplete(found.values().toArray(new ScanResult[0])));
    }

    /** Scans until the device with this address shows up (or the time is over), then connects to it. */
    public boolean scanMacAndConnect(final String mac, long timeoutMillis, final boolean autoConnect,
                                     final BleGattCallback callback) {
        if (!isBlueEnable() || scanCallback != null || mac == null) {
            return false;
        }
        return startScan(new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] record) {
                if (mac.equalsIgnoreCase(device.getAddress()) && scanCallback == this) {
                    stopScan();
                    ScanResult result = new ScanResult(device, rssi, record, SystemClock.elapsedRealtimeNanos());
                    handler.post(() -> {
                        callback.onFoundDevice(result);
                        connectDevice(result, autoConnect, callback);
                    });
                }
            }
        }, timeoutMillis, callback::onNotFoundDevice);
    }

    @SuppressWarnings("deprecation")
    private boolean startScan(BluetoothAdapter.LeScanCallback callback, long timeoutMillis, Runnable onTimeout) {
        scanCallback = callback;
        if (!adapter.startLeScan(callback)) {
            scanCallback = null;
            return false;
        }
        scanTimeout = () -> {
            stopScan();
            onTimeout.run();
        };
        handler.postDelayed(scanTimeout, timeoutMillis);
        return true;
    }

    @SuppressWarnings("deprecation")
    public void stopScan() {
        if (scanCallback != null) {
            adapter.stopLeScan(scanCallback);
            scanCallback = null;
        }
        if (scanTimeout != null) {
            handler.removeCallbacks(scanTimeout);
            scanTimeout = null;
        }
    }

    /** Connects; once connected the services are discovered, then onConnectSuccess and onServicesDiscovered follow. */
    public BluetoothGatt connectDevice(ScanResult scanResult, boolean autoConnect, final BleGattCallback callback) {
        closeBluetoothGatt();
        gatt = scanResult.getDevice().connectGatt(context, autoConnect, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                callback.onConnectionStateChange(g, status, newState);
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    connected = true;
                    handler.post(() -> callback.onConnectSuccess(g, status));
                    g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    boolean wasConnected = connected;
                    connected = false;
                    if (!wasConnected) {
                        handler.post(() -> callback.onConnectFailure(
                                new BleException(BleException.ERROR_CODE_GATT, "connect failed, gatt status " + status)));
                    }
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                handler.post(() -> callback.onServicesDiscovered(g, status));
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
                BleCharacterCallback target = notifyCallbacks.get(characteristic.getUuid());
                if (target != null) {
                    handler.post(() -> target.onSuccess(characteristic));
                }
            }
        });
        return gatt;
    }

    /** Turns on notifications of a characteristic; each new value goes to the callback. */
    public boolean notify(String uuidService, String uuidNotify, BleCharacterCallback callback) {
        BluetoothGattCharacteristic characteristic = characteristic(uuidService, uuidNotify);
        if (characteristic == null) {
            handler.post(() -> callback.onFailure(new BleException(BleException.ERROR_CODE_OTHER, "this characteristic not exist")));
            return false;
        }
        if (!gatt.setCharacteristicNotification(characteristic, true)) {
            handler.post(() -> callback.onFailure(new BleException(BleException.ERROR_CODE_GATT, "notification could not be set")));
            return false;
        }
        notifyCallbacks.put(characteristic.getUuid(), callback);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }
        return true;
    }

    public boolean stopNotify(String uuidService, String uuidNotify) {
        BluetoothGattCharacteristic characteristic = characteristic(uuidService, uuidNotify);
        if (characteristic == null) {
            return false;
        }
        notifyCallbacks.remove(characteristic.getUuid());
        return gatt.setCharacteristicNotification(characteristic, false);
    }

    private BluetoothGattCharacteristic characteristic(String uuidService, String uuidCharacteristic) {
        if (gatt == null || uuidService == null || uuidCharacteristic == null) {
            return null;
        }
        BluetoothGattService service = gatt.getService(UUID.fromString(uuidService));
        return service == null ? null : service.getCharacteristic(UUID.fromString(uuidCharacteristic));
    }

    public void closeBluetoothGatt() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        connected = false;
        notifyCallbacks.clear();
    }
}
