/*
 * Base for action calls. Subclasses supply the request shape for a direct device or a child
 * device, and the shared response parsing writes the reply into the action's result properties.
 */
package com.lanvirel.service.request.action;

import com.lanvirel.common.device.invocation.ActionInfo;
import com.lanvirel.common.exception.general.InvalidRequestException;
import com.lanvirel.common.exception.general.InvalidResponseException;
import com.lanvirel.common.property.Property;
import com.lanvirel.service.common.api.ApiResponse;
import com.lanvirel.service.request.PropertyBinder;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the request for an action and reads the action's results from the response.
 */
public abstract class ActionRequest {
	private static final String logTag = ActionRequest.class.getSimpleName();
	
	/**
	 * The counter is per instance and starts at 1. getAndIncrement hands out 1, 2, 3 and so on,
	 * and the ids stay unique when several threads build requests on one instance.
	 */
	protected AtomicInteger idCounter = new AtomicInteger(1);
	
	public void parseResponse(ActionInfo actionInfo, ApiResponse response) throws InvalidResponseException {
	    JSONObject jPropValues = response.getResultObject();
	    JSONArray jArray = response.getResultArray();
        if (jArray == null && jPropValues == null) {
            throw new InvalidResponseException("invalid response, result is null");
        }

        List<Property> results = actionInfo.getResults();
        // When a reply carries both forms, the array is bound first and the object second, so the
        // object pass can overwrite a value or mark it invalid.
        if (jArray != null) {
            PropertyBinder.fillFromArray(results, jArray);
        }
        if (jPropValues != null) {
            PropertyBinder.fillFromJson(results, jPropValues);
        }
    }

	public abstract JSONObject buildRequest(ActionInfo actionInfo) throws InvalidRequestException;
}
