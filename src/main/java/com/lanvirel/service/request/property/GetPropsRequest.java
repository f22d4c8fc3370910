/*
 * Builds a get_prop request for the models singled out in RequestFactory. It sends an empty params
 * array rather than a list of property names.
 */
package com.lanvirel.service.request.property;

import com.lanvirel.common.device.invocation.InvokeInfo;
import com.lanvirel.common.device.invocation.PropertyInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPropsRequest extends PropertyRequest {
    private static final String logTag = GetPropsRequest.class.getSimpleName();

    @Override
    public JSONObject buildRequest(PropertyInfo propertyInfo) {
        // Returns null when propertyInfo is null or a JSON put fails. The reply goes through the
        // inherited parsing, so an array reply must still hold at least one value per property.
        JSONObject request = null;
        if (propertyInfo != null) {
            request = new JSONObject();
            InvokeInfo invokeInfo = propertyInfo.getInvokeInfo();
            try {
                request.put("did", invokeInfo.getDeviceId());
                request.put("id", idCounter.getAndIncrement());
                request.put("method", "get_prop");
                JSONArray params = new JSONArray();
                request.put("params", params);
            } catch (JSONException e) {
                e.printStackTrace();
                request = null;
            }
        }

        return request;
    }
}
