/*
 * Builds the request for an action on a directly addressed device. It carries the device id, a
 * fresh request id, the action's internal name as the method and the argument values as params.
 */
package com.lanvirel.service.request.action;

import com.lanvirel.common.device.invocation.ActionInfo;
import com.lanvirel.common.device.invocation.InvokeInfo;
import com.lanvirel.common.property.Property;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceActionRequest extends ActionRequest {
    @Override
	public JSONObject buildRequest(ActionInfo actionInfo) {
        JSONObject request = null;
        if (actionInfo != null) {
            request = new JSONObject();
            InvokeInfo invokeInfo = actionInfo.getInvokeInfo();
            try {
                request.put("did", invokeInfo.getDeviceId());
                request.put("id", idCounter.getAndIncrement());
                request.put("method", actionInfo.getInternalName());
                JSONArray params = new JSONArray();
                List<Property> arguments = actionInfo.getArguments();
                // Argument values go in list order; for example, arguments with values 1 and "on"
                // give params [1,"on"].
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
