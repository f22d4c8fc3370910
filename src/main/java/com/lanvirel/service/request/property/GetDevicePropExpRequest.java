/*
 * Reads properties of a child device by sending get_device_prop_exp to its parent. The request
 * nests one array holding the child id followed by the property names. The reply is expected to
 * nest one array of values in the same property order.
 */
package com.lanvirel.service.request.property;

import com.lanvirel.common.device.invocation.InvokeInfo;
import com.lanvirel.common.device.invocation.PropertyInfo;
import com.lanvirel.common.exception.general.InvalidResponseException;
import com.lanvirel.common.property.Property;
import com.lanvirel.service.common.api.ApiResponse;
import com.lanvirel.service.request.PropertyBinder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDevicePropExpRequest extends PropertyRequest {

    @Override
    public JSONObject buildRequest(PropertyInfo propertyInfo) {
        JSONObject request = null;
        if (propertyInfo != null) {
            request = new JSONObject();
            InvokeInfo invokeInfo = propertyInfo.getInvokeInfo();

            try {
                // The parent id is sent as a number. A non-numeric or out-of-int-range id throws
                // NumberFormatException, which is not caught in this method.
                request.put("did", Integer.parseInt(invokeInfo.getParentDeviceId()));
                request.put("id", idCounter.getAndIncrement());
                request.put("method", "get_device_prop_exp");
                // For child id "12" and properties a and b, this yields params [["12","a","b"]].
                JSONArray element = new JSONArray();
                element.put(invokeInfo.getDeviceId());
                List<Property> properties = propertyInfo.getProperties();
                for (Property property : properties) {
                    String internalName = property.getInternalName();
                    element.put(internalName);
                }
                JSONArray params = new JSONArray();
                params.put(element);
                request.put("params", params);
            } catch (JSONException e) {
                e.printStackTrace();
                request = null;
            }
        }

        return request;
    }

    @Override
    public void parseResponse(PropertyInfo propertyInfo, ApiResponse response)
            throws InvalidResponseException {
        // Overrides the base parsing because the values sit one level down, in result[0]. A result
        // object on its own is not accepted here.
        JSONArray result = response.getResultArray();
        if (result == null) {
            throw new InvalidResponseException("invalid response: result is null");
        }

        try {
            // getJSONArray throws JSONException when the result is empty or its first element is
            // not an array, and that is rethrown as InvalidResponseException.
            JSONArray jArray = result.getJSONArray(0);
            PropertyBinder.fillFromArray(propertyInfo.getProperties(), jArray);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new InvalidResponseException(e);
        }
    }

}
