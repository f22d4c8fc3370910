package com.lanvirel.service.common.api;

import org.json.JSONObject;

/**
 * The reply of a call made for a signed-in user: a code (0 is success), a message and the body.
 */
public class AccountResponse {
    /**
     * 0 means success; any other code carries its reason in message.
     */
    private final int code;
    private final String message;
    private final JSONObject body;

    public AccountResponse(int code, String message, JSONObject body) {
        this.code = code;
        this.message = message;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public JSONObject getBody() {
        return body;
    }
}
