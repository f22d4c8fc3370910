/*
 * Posts a CurrentFamilyBridgeHandlerEvent holding the web view, the raw payload and the callback
 * for the page's "currentFamily" call. Answering the page is left to the event's subscriber, since
 * this handler never calls back.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.CurrentFamilyBridgeHandlerEvent;

public class CurrentFamilyBridgeHandler extends BaseBridgeHandler {
    @Override
    public String getHandlerName() {
        return "currentFamily";
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        CurrentFamilyBridgeHandlerEvent event = new CurrentFamilyBridgeHandlerEvent();
        event.setBridgeWebView(getBridgeWebView());
        event.setData(data);
        event.setFunction(function);
        LoveBus.getLovelySeat().post(event);
    }
}
