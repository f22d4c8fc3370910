/*
 * Both calls post to the cloud API asynchronously for the signed-in person and report through the
 * callback; queryNewDevice forwards the caller's params as they are, and bindDevice builds them
 * from its arguments.
 */
package com.lanvirel.service.common.api;

import com.lanvirel.common.people.People;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device cloud calls of the Wi-Fi setup: find the device that just joined the network, bind it.
 */
public class DeviceApi {

    public static void queryNewDevice(JSONObject params, People people, ApiClient.ResponseCallback callback) {
        ApiClient.postAsync("home/device_list_new", people, params, callback);
    }

    public static void bindDevice(People people, String did, String model, String token, ApiClient.ResponseCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("did", did);
            params.put("model", model);
            params.put("token", token);
        } catch (JSONException e) {
            callback.onFailure(-1, e.getMessage());
            return;
        }
        ApiClient.postAsync("home/bind", people, params, callback);
    }
}
