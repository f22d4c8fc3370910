/*
 * Posts a DialBridgeHandlerEvent with the web view, the callback and the raw payload when the page
 * calls "dial". The handler itself sends no reply, so the subscriber decides what the page is
 * told.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.DialBridgeHandlerEvent;

public class DialBridgeHandler extends BaseBridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        DialBridgeHandlerEvent event = new DialBridgeHandlerEvent();
        event.setBridgeWebView(getBridgeWebView());
        event.setFunction(function);
        event.setData(data);
        LoveBus.getLovelySeat().post(event);
    }

    @Override
    public String getHandlerName() {
        return "dial";
    }
}
