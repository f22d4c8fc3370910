package com.calsalio.bluetoothbase.exception;

public class OtherException extends BleException {
    /**
     * The only subclass whose text comes from the caller.
     */
    public OtherException(String description) {
        super(ERROR_CODE_OTHER, description);
    }
}
