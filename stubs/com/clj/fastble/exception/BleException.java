// Stand-in for FastBle (com.clj.fastble), which no registry here serves: why a BLE operation failed.
package com.clj.fastble.exception;

public class BleException {
    public static final int ERROR_CODE_TIMEOUT = 1;
    public static final int ERROR_CODE_GATT = 2;
    public static final int ERROR_CODE_OTHER = 3;

    private final int code;
    private final String description;

    public BleException(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "BleException { code=" + code + ", description='" + description + "'}";
    }
}
