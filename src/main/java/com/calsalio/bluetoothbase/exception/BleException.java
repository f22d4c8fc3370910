package com.calsalio.bluetoothbase.exception;

import java.io.Serializable;

/**
 * A failed BLE operation: a code, a description and the object it concerns (tag).
 */
public class BleException implements Serializable {
    /**
     * Codes 1 to 5 match the subclasses Timeout, Initiated, Gatt, Connect and Other, in that
     * order.
     */
    public static final int ERROR_CODE_TIMEOUT = 1;
    public static final int ERROR_CODE_INITIATED = 2;
    public static final int ERROR_CODE_GATT = 3;
    public static final int ERROR_CODE_CONNECT = 4;
    public static final int ERROR_CODE_OTHER = 5;

    private int code;
    private String description;
    private Object tag;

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

    /**
     * Returns this so a description or tag can be chained onto a new exception.
     */
    public BleException setDescription(String description) {
        this.description = description;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    public BleException setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public String toString() {
        // The tag is left out of the text.
        return getClass().getSimpleName() + "{code=" + code + ", description='" + description + "'}";
    }
}
