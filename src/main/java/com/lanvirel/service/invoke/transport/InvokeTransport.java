/*
 * Common contract for the cloud and local transports: each takes the caller, the invocation target
 * and a JSON payload, and returns the reply as an AccountResponse or throws MiotException.
 */
package com.lanvirel.service.invoke.transport;

import com.lanvirel.common.device.invocation.InvokeInfo;
import com.lanvirel.common.exception.MiotException;
import com.lanvirel.common.people.People;
import com.lanvirel.service.common.api.AccountResponse;

import org.json.JSONObject;

public abstract class InvokeTransport {
    public abstract AccountResponse invoke(People people, InvokeInfo invokeInfo, JSONObject payload) throws MiotException;
}
