/*
 * Posts the device's did, model and token to the home/bind path under the signed-in user. The API
 * client's success or failure callback is forwarded to the handler. A missing sign-in or a JSON
 * error is thrown as MiotException before anything is sent.
 */
package com.lanvirel.api;

import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.exception.MiotException;
import com.lanvirel.service.common.api.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Brings a device found on the LAN into the signed-in user's cloud account.
 */
public class DeviceConnector {

    public void connectToCloud(AbstractDevice device, final CompletionHandler handler) throws MiotException {
        JSONObject params = DeviceManager.didParams(device);
        try {
            params.put("model", device.getDeviceModel());
            // Unlike DeviceManager.bindDevice, which sends only the did, this request also carries
            // the model and the device token.
            params.put("token", device.getDevice().getToken());
        } catch (JSONException e) {
            throw new MiotException(e);
        }
        // requirePeople runs before the post, so a signed-out call throws here and the handler is
        // never called.
        ApiClient.postAsync("home/bind", DeviceManager.requirePeople(), params, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                handler.onSucceed();
            }

            @Override
            public void onFailure(int code, String message) {
                handler.onFailed(code, message);
            }
        });
    }
}
