package com.calsalio.bluetoothbase.callback;

/**
 * Sees the packets read, received and written on a BLE link.
 */
public interface IHookCallBack {
    void onRead(byte[] bytes);

    void onReceived(byte[] bytes);

    void onWrite(byte[] bytes);
}
