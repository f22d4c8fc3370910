/*
 * A screen binds, takes the service from the binder, sets its callback and then calls
 * scanAndConnect5. Once services are discovered, it can subscribe to a characteristic through
 * notify. The BleManager is created in onCreate, and its scan and GATT connection are closed in
 * onDestroy. Every callback call is guarded against a missing callback, so events that fire while
 * none is set are lost.
 */
package com.midelia.zhwy.service;

import android.app.Service;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.clj.fastble.BleManager;
import com.clj.fastble.conn.BleCharacterCallback;
import com.clj.fastble.conn.BleGattCallback;
import com.clj.fastble.data.ScanResult;
import com.clj.fastble.exception.BleException;

/**
 * Bound service that finds a Bluetooth LE meter by its address, connects to it and passes its
 * notifications on; each step is told to the {@link Callback} set by the screen.
 */
public class BluetoothService extends Service {
    /** How long a search for the meter lasts, in milliseconds. */
    static final long SCAN_TIME = 5000;

    /**
     * getService returns this very service, so bound clients call its methods directly.
     */
    private final BluetoothBinder mBinder = new BluetoothBinder();
    private BleManager mBleManager;
    /**
     * Set by the client and possibly null; each event checks it before use.
     */
    private Callback mCallback;

    public interface Callback {
        void onStartScan();

        void onScanning(ScanResult scanResult);

        void onScanComplete();

        void onConnecting();

        void onConnectFail();

        void onDisConnected();

        void onServicesDiscovered();
    }

    public class BluetoothBinder extends Binder {
        public BluetoothService getService() {
            return BluetoothService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mBleManager = new BleManager(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    /**
     * Searches for the device of this address for five seconds and connects to it when found.
     */
    public void scanAndConnect5(String mac) {
        if (mCallback != null) {
            mCallback.onStartScan();
        }
        // started is false when the library did not begin the search; that case is reported as a
        // connection failure after this call.
        boolean started = mBleManager.scanMacAndConnect(mac, SCAN_TIME, false, new BleGattCallback() {
            @Override
            public void onNotFoundDevice() {
                if (mCallback != null) {
                    mCallback.onScanComplete();
                    mCallback.onConnectFail();
                }
            }

            @Override
            public void onFoundDevice(ScanResult scanResult) {
                // The result, the end of the scan and the start of connecting are reported in this
                // order, so the screen moves from searching to connecting.
                if (mCallback != null) {
                    mCallback.onScanning(scanResult);
                    mCallback.onScanComplete();
                    mCallback.onConnecting();
                }
            }

            // Nothing is reported here; the screen learns that the link is usable from
            // onServicesDiscovered.
            @Override
            public void onConnectSuccess(BluetoothGatt gatt, int status) {
            }

            @Override
            public void onConnectFailure(BleException exception) {
                if (mCallback != null) {
                    mCallback.onConnectFail();
                }
            }

            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                // Only the disconnected state is passed on; other state changes are ignored.
                if (newState == BluetoothProfile.STATE_DISCONNECTED && mCallback != null) {
                    mCallback.onDisConnected();
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                if (mCallback != null) {
                    mCallback.onServicesDiscovered();
                }
            }
        });
        if (!started && mCallback != null) {
            mCallback.onConnectFail();
        }
    }

    /** Passes the notifications of this characteristic to the callback. */
    public boolean notify(String uuidService, String uuidNotify, BleCharacterCallback callback) {
        // Meant for use after onServicesDiscovered; returns whatever the library's notify returns.
        return mBleManager.notify(uuidService, uuidNotify, callback);
    }

    @Override
    public void onDestroy() {
        // Any running scan is stopped before the GATT connection is closed.
        mBleManager.stopScan();
        mBleManager.closeBluetoothGatt();
        super.onDestroy();
    }
}
