package com.lanvirel.service.connection.wifi;

/**
 * Codes of a device's LAN reply: 0 is success.
 */
public enum ResponseCode {
    SUCCESS(0), ERROR(-1);

    private final int code;

    ResponseCode(int code) {
        this.code = code;
    }

    public static ResponseCode fromCode(int code) {
        // Every non-zero code maps to ERROR, so the original number is not kept.
        return code == SUCCESS.code ? SUCCESS : ERROR;
    }
}
