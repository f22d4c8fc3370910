package com.zalrivia.library.ble.android.common;

/**
 * Connection events of one BLE device: connecting, connected (services discovered), failed and
 * disconnected.
 */
public interface IConnectListener {
    void onConnecting();

    void onConnectSuc();

    /**
     * Gives the failure's numeric code together with a readable message.
     */
    void onConnectFail(int errorCode, String errorMsg);

    void onDisConnect();
}
