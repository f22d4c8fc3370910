package com.calsalio.bluetoothbase.callback;

/**
 * Receives the code of each {@link com.calsalio.bluetoothbase.common.ConnectState} a device passes.
 */
public interface IConnectStatusCallback {
    /**
     * status is a ConnectState code, not an ordinal, so a failure arrives as -1.
     */
    void onStatus(int status);
}
