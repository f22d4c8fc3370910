package com.calsalio.bluetoothbase.common;

/**
 * Connection states reported to {@link com.calsalio.bluetoothbase.callback.IConnectStatusCallback}.
 */
public enum ConnectState {
    /**
     * Codes are reported, not ordinals; keep them unchanged when adding states.
     */
    UNCONNECTED(0),
    CONNECTING(1),
    CONNECTED(2),
    READY(3),
    /**
     * The only negative code, so code < 0 tests for failure.
     */
    CONNECT_FAILURE(-1);

    private final int code;

    ConnectState(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
