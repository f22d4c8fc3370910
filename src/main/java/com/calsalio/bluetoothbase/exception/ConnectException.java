package com.calsalio.bluetoothbase.exception;

public class ConnectException extends BleException {
    /**
     * Fixed code and text; setDescription can give details.
     */
    public ConnectException() {
        super(ERROR_CODE_CONNECT, "Connect failed.");
    }
}
