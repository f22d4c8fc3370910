package com.calsalio.basic.data.http.retrofit2.exception;

/**
 * A failed cloud answer (code other than 0), or a request that got no answer: its code and message.
 */
public class ApiException extends RuntimeException {
    /** No answer: the network or the server failed. */
    public static final int NETWORK_ERROR = -1;
    /** The answer could not be read. */
    public static final int PARSE_ERROR = -2;

    private final int code;
    /**
     * getMessage returns this public field, so writing it changes the reported message but not
     * super's.
     */
    public String message;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public ApiException(Throwable cause, int code) {
        super(cause);
        this.code = code;
        // The cause's message may be null.
        this.message = cause.getMessage();
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ApiException{code=" + code + ", message='" + message + "'}";
    }
}
