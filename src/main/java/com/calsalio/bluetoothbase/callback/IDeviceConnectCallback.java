package com.calsalio.bluetoothbase.callback;

/**
 * Connection callback that also hears of refused permissions, reconnects and the device being
 * ready for commands.
 */
public interface IDeviceConnectCallback extends IConnectCallback {
    void onDenied(String error);

    /**
     * mac names the device being reconnected, as in onDisconnect.
     */
    void onReconnect(String mac);

    void onReady();
}
