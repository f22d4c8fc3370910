package com.lanvirel.service.common.api;

import com.lanvirel.common.exception.MiotException;
import com.lanvirel.common.people.People;

import org.json.JSONObject;

/**
 * Device RPC through the cloud: the payload goes to the device with id {@code did} and its reply
 * comes back as the response body.
 */
public class DeviceCloudApi {

    public static AccountResponse rpc(People people, String did, JSONObject payload) throws MiotException {
        // Checked before any network call, so no unsigned request is sent.
        if (people == null) {
            throw new MiotException(401, "not signed in");
        }
        try {
            JSONObject reply = ApiClient.post("home/rpc?did=" + did, people, payload);
            // A missing code reads as -1. A non-zero code is returned, not thrown; the caller must
            // check it.
            return new AccountResponse(reply.optInt("code", -1), reply.optString("message", null), reply);
        } catch (Exception e) {
            // Transport and JSON parse failures both surface as MiotException.
            throw new MiotException(e);
        }
    }
}
