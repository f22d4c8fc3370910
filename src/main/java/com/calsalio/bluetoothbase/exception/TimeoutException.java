package com.calsalio.bluetoothbase.exception;

public class TimeoutException extends BleException {
    /**
     * One class and code for every kind of timeout.
     */
    public TimeoutException() {
        super(ERROR_CODE_TIMEOUT, "Timeout.");
    }
}
