/*
 * Holds one device's connection settings and last known state in a mutable record whose setters
 * return this, so calls can be chained. checkValid is the guard for the two fields a connection
 * cannot do without.
 */
package com.calsalio.bluetoothoperate.manager.model;

import com.calsalio.bluetoothbase.callback.IConnectCallback;
import com.calsalio.bluetoothbase.callback.IConnectStatusCallback;
import com.calsalio.bluetoothbase.common.State;
import com.calsalio.bluetoothoperate.device.BaseBluetoothDevice;

/**
 * One monitored connection: the device, its state, its callbacks, connect timeout (0 for the
 * default) and number of reconnects.
 */
public class BluetoothDeviceState {
    /**
     * Fixed at construction but still allowed to be null here; only checkValid rejects a missing
     * device.
     */
    private final BaseBluetoothDevice baseBluetoothDevice;
    /**
     * A new record starts as DISCONNECT and keeps that until setState reports otherwise.
     */
    private State state = State.DISCONNECT;
    private IConnectCallback connectCallback;
    private IConnectStatusCallback connectStatusCallback;
    /**
     * Starts at 0, which the class comment reads as the default timeout; the setter does no range
     * check, so negative values are stored unchanged.
     */
    private int connectTimeOut;
    /**
     * Starts at 3; setMaxReconnectTimes accepts any int, including 0 or a negative, without
     * checking it.
     */
    private int maxReconnectTimes = 3;

    public BluetoothDeviceState(BaseBluetoothDevice baseBluetoothDevice) {
        this.baseBluetoothDevice = baseBluetoothDevice;
    }

    /**
     * @throws IllegalArgumentException when the device or the connect callback is missing
     */
    public void checkValid() {
        // The device is checked first, so when both fields are missing the exception names the
        // device.
        if (baseBluetoothDevice == null) {
            throw new IllegalArgumentException("bluetooth device must not be null!");
        }
        if (connectCallback == null) {
            throw new IllegalArgumentException("connect callback must not be null!");
        }
    }

    public BaseBluetoothDevice getBaseBluetoothDevice() {
        return baseBluetoothDevice;
    }

    public State getState() {
        return state;
    }

    public BluetoothDeviceState setState(State state) {
        this.state = state;
        return this;
    }

    public IConnectCallback getConnectCallback() {
        return connectCallback;
    }

    /**
     * Setting null here is allowed, but checkValid will then throw until a callback is set again.
     */
    public BluetoothDeviceState setConnectCallback(IConnectCallback connectCallback) {
        this.connectCallback = connectCallback;
        return this;
    }

    public IConnectStatusCallback getConnectStatusCallback() {
        return connectStatusCallback;
    }

    public BluetoothDeviceState setConnectStatusCallback(IConnectStatusCallback connectStatusCallback) {
        this.connectStatusCallback = connectStatusCallback;
        return this;
    }

    public int getConnectTimeOut() {
        return connectTimeOut;
    }

    public BluetoothDeviceState setConnectTimeOut(int connectTimeOut) {
        this.connectTimeOut = connectTimeOut;
        return this;
    }

    public int getMaxReconnectTimes() {
        return maxReconnectTimes;
    }

    public BluetoothDeviceState setMaxReconnectTimes(int maxReconnectTimes) {
        this.maxReconnectTimes = maxReconnectTimes;
        return this;
    }
}
