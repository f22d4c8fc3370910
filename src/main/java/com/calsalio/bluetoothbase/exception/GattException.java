package com.calsalio.bluetoothbase.exception;

public class GattException extends BleException {
    /**
     * Fixed code 3; setTag can attach the object the operation concerned.
     */
    public GattException() {
        super(ERROR_CODE_GATT, "Gatt operation failed.");
    }
}
