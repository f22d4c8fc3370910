/*
 * Sends an invocation payload through the cloud RPC API. It addresses the parent device when the
 * invocation has one, and the device itself otherwise.
 */
package com.lanvirel.service.invoke.transport;

import android.text.TextUtils;

import com.lanvirel.common.device.invocation.InvokeInfo;
import com.lanvirel.common.exception.MiotException;
import com.lanvirel.common.people.People;
import com.lanvirel.service.common.api.AccountResponse;
import com.lanvirel.service.common.api.DeviceCloudApi;

import org.json.JSONObject;

public class CloudTransport extends InvokeTransport {

    @Override
    public AccountResponse invoke(People people, InvokeInfo invokeInfo, JSONObject payload) throws MiotException {
        String deviceId = invokeInfo.getDeviceId();
        String parentDeviceId = invokeInfo.getParentDeviceId();
        // TextUtils.isEmpty treats both null and an empty string as absent, so either one falls
        // back to the device's own id.
        String did = TextUtils.isEmpty(parentDeviceId) ? deviceId : parentDeviceId;
        return DeviceCloudApi.rpc(people, did, payload);
    }
}
