/*
 * Forwards the page's "homeFurnishingControl" bridge call to the bus as an event carrying the web
 * view, the raw payload and the callback, so the subscriber decides what to reply.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.HomeFurnishingControlBridgeHandlerEvent;

public class HomeFurnishingControlBridgeHandler extends BaseBridgeHandler {
    @Override
    public String getHandlerName() {
        return "homeFurnishingControl";
    }


    @Override
    public void handler(String data, CallBackFunction function) {
        HomeFurnishingControlBridgeHandlerEvent event = new HomeFurnishingControlBridgeHandlerEvent();
        event.setBridgeWebView(getBridgeWebView());
        event.setData(data);
        event.setFunction(function);
        // No reply is sent here, because the callback travels inside the event.
        LoveBus.getLovelySeat().post(event);
    }


}
