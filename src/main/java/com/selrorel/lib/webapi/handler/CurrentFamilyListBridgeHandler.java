/*
 * Turns the page's "currentFamilyList" call into a CurrentFamilyListBridgeHandlerEvent carrying
 * the web view, the raw payload and the callback, and posts it on LoveBus. Any reply to the page
 * comes from the subscriber.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.CurrentFamilyListBridgeHandlerEvent;

public class CurrentFamilyListBridgeHandler extends BaseBridgeHandler {
    @Override
    public String getHandlerName() {
        return "currentFamilyList";
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        CurrentFamilyListBridgeHandlerEvent event = new CurrentFamilyListBridgeHandlerEvent();
        event.setBridgeWebView(getBridgeWebView());
        event.setData(data);
        event.setFunction(function);
        LoveBus.getLovelySeat().post(event);
    }
}
