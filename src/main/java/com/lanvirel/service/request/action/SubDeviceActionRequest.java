/*
 * Builds an action request for a child device reached through its parent. The parent id goes in
 * did and the child's own id goes in sid, with the rest laid out as in the direct-device request.
 */
package com.lanvirel.service.request.action;

import com.lanvirel.common.device.invocation.ActionInfo;
import com.lanvirel.common.device.invocation.InvokeInfo;
import com.lanvirel.common.property.Property;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubDeviceActionRequest extends ActionRequest {

    @Override
    public JSONObject buildRequest(ActionInfo actionInfo) {
        JSONObject request = null;

        if (actionInfo != null) {
            request = new JSONObject();
            InvokeInfo invokeInfo = actionInfo.getInvokeInfo();
            try {
                request.put("did", invokeInfo.getParentDeviceId());
                request.put("sid", invokeInfo.getDeviceId());
                request.put("id", idCounter.getAndIncrement());
                request.put("method", actionInfo.getInternalName());
                JSONArray params = new JSONArray();
                List<Property> arguments = actionInfo.getArguments();
                // Params hold only the argument values, in list order; the argument names are not
                // sent.
                for (Property argument : arguments) {
                    Object inArg = argument.getValue();
                    params.put(inArg);
                }
                request.put("params", params);
            } catch (JSONException e) {
                e.printStackTrace();
                request = null;
            }
        }

        return request;
    }

}
