/*
 * Handles the page's "getMobileId" call by posting a GetMobileIdEvent that carries just the
 * callback. The payload is dropped, and the subscriber sends the reply.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.GetMobileIdEvent;

public class GetMobileIdHandler extends BaseBridgeHandler {
    @Override
    public String getHandlerName() {
        return "getMobileId";
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        GetMobileIdEvent getMobileIdEvent = new GetMobileIdEvent();
        getMobileIdEvent.setFunction(function);
        LoveBus.getLovelySeat().post(getMobileIdEvent);
    }
}
