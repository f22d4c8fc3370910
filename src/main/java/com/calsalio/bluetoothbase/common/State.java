package com.calsalio.bluetoothbase.common;

/**
 * Where a connection stands: scanning, connecting, connected, or not connected.
 */
public enum State {
    SCAN_PROCESS,
    SCAN_SUCCESS,
    SCAN_TIMEOUT,
    CONNECT_PROCESS,
    CONNECT_SUCCESS,
    CONNECT_FAILURE,
    CONNECT_TIMEOUT,
    DISCONNECT
}
