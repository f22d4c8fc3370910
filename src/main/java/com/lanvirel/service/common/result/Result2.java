package com.lanvirel.service.common.result;

/**
 * Outcome of a service call: code 0 is success, any other code comes with its message.
 */
public class Result2 {
    /**
     * Shared instances. Compare outcomes by getCode, since a new Result2 with code 0 is another
     * object.
     */
    public static final Result2 SUCCESS = new Result2(0, "success");
    public static final Result2 NO_PEOPLE = new Result2(-2, "no people");

    private final int code;
    private final String message;

    public Result2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
