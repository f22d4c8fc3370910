/*
 * Builds a get_prop request for a directly addressed device, listing the internal names of the
 * requested properties as params. The reply is bound by the inherited parsing, either by position
 * or by name.
 */
package com.lanvirel.service.request.property;

import com.lanvirel.common.device.invocation.InvokeInfo;
import com.lanvirel.common.device.invocation.PropertyInfo;
import com.lanvirel.common.exception.device.InvalidPropertyException;
import com.lanvirel.common.property.Property;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPropRequest extends PropertyRequest {
    @Override
    public JSONObject buildRequest(PropertyInfo propertyInfo) throws InvalidPropertyException {
        if (propertyInfo == null) {
            throw new InvalidPropertyException("propertyInfo is null");
        }

        JSONObject request = new JSONObject();
        InvokeInfo invokeInfo = propertyInfo.getInvokeInfo();
        try {
            request.put("did", invokeInfo.getDeviceId());
            request.put("id", idCounter.getAndIncrement());
            request.put("method", "get_prop");

            JSONArray params = new JSONArray();
            List<Property> properties = propertyInfo.getProperties();
            // Name order sets the order of values in an array reply; for example, names [power,
            // mode] expect [value of power, value of mode].
            for (Property property : properties) {
                String internalName = property.getInternalName();
                params.put(internalName);
            }
            request.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new InvalidPropertyException(e);
        }

        return request;
    }

}
