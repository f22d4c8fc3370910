/*
 * Forwards "doReload" calls to the bus as an event with the web view, the raw data and the
 * callback, instead of reloading the page directly.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.ReloadBridgeHandlerEvent;

public class ReloadBridgeHandler extends BaseBridgeHandler {


    @Override
    public void handler(String data, CallBackFunction function) {
        ReloadBridgeHandlerEvent event = new ReloadBridgeHandlerEvent();
        event.setBridgeWebView(getBridgeWebView());
        event.setData(data);
        event.setFunction(function);
        // The page gets no answer unless a subscriber calls the callback.
        LoveBus.getLovelySeat().post(event);
    }

    @Override
    public String getHandlerName() {
        return "doReload";
    }
}
