/*
 * Base for property reads. Subclasses build the request, and the shared parsing binds the reply
 * onto the requested properties: from a result array by position, from a result object by internal
 * name, or from both.
 */
package com.lanvirel.service.request.property;

import com.lanvirel.common.device.invocation.PropertyInfo;
import com.lanvirel.common.exception.device.InvalidPropertyException;
import com.lanvirel.common.exception.general.InvalidResponseException;
import com.lanvirel.common.property.Property;
import com.lanvirel.service.common.api.ApiResponse;
import com.lanvirel.service.request.PropertyBinder;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class PropertyRequest {
    private static final String logTag = PropertyRequest.class.getSimpleName();

    /**
     * Per-instance id source starting at 1. Because each factory call makes a new instance, ids
     * repeat across instances.
     */
    protected AtomicInteger idCounter = new AtomicInteger(1);

    public void parseResponse(PropertyInfo propertyInfo, ApiResponse response) throws InvalidResponseException {
        JSONObject jPropValues = response.getResultObject();
        JSONArray jArray = response.getResultArray();
        if (jArray == null && jPropValues == null) {
            throw new InvalidResponseException("invalid response: result is null");
        }

        List<Property> properties = propertyInfo.getProperties();
        if (jArray!= null) {
            PropertyBinder.fillFromArray(properties, jArray);
        }
        // The object pass runs after the array pass, so for a reply with both forms it decides the
        // final value or invalid flag.
        if (jPropValues != null) {
            PropertyBinder.fillFromJson(properties, jPropValues);
        }
    }

    public abstract JSONObject buildRequest(PropertyInfo propertyInfo) throws InvalidPropertyException;
}
