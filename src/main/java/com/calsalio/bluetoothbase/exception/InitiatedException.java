package com.calsalio.bluetoothbase.exception;

public class InitiatedException extends BleException {
    /**
     * One code covers both not initialized and not connected; the two cannot be told apart.
     */
    public InitiatedException() {
        super(ERROR_CODE_INITIATED, "Not initialized or not connected.");
    }
}
