/*
 * Wraps one reply object: the code and message are read once when it is built, and the result is
 * read on each call as an object or an array, whichever the reply holds.
 */
package com.lanvirel.service.common.api;

import org.json.JSONObject;

/**
 * A device RPC reply: {"code":..,"message":..,"result":..}, where result is an object or an array.
 */
public class ApiResponse {
    private final int code;
    private final String message;
    private final JSONObject json;

    public ApiResponse(JSONObject json) {
        // A null reply becomes an empty object, so the code reads 0 and the message and result
        // read null.
        this.json = json == null ? new JSONObject() : json;
        this.code = this.json.optInt("code", 0);
        this.message = this.json.optString("message", null);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public org.json.JSONObject getResultObject() {
        return json.optJSONObject("result");
    }

    public org.json.JSONArray getResultArray() {
        return json.optJSONArray("result");
    }
}
