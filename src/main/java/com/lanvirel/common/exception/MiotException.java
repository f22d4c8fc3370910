package com.lanvirel.common.exception;

/**
 * Failure of a device-service call; carries an error code next to the message.
 */
public class MiotException extends Exception {
    /**
     * Stays -1 unless the constructor taking a code is used.
     */
    private int code = -1;

    public MiotException(String message) {
        super(message);
    }

    public MiotException(int code, String message) {
        super(message);
        this.code = code;
    }

    public MiotException(Throwable cause) {
        super(cause);
    }

    public int getCode() {
        return code;
    }
}
