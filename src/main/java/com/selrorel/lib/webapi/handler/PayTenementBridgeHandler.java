/*
 * Relays "payTenement" bridge calls as an event carrying the web view, the raw data and the
 * callback, leaving the answer to whoever receives it.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.PayTenementBridgeHandlerEvent;

public class PayTenementBridgeHandler extends BaseBridgeHandler {


    @Override
    public String getHandlerName() {
        return "payTenement";
    }


    @Override
    public void handler(String data, CallBackFunction function) {
        PayTenementBridgeHandlerEvent event = new PayTenementBridgeHandlerEvent();
        event.setBridgeWebView(getBridgeWebView());
        event.setData(data);
        event.setFunction(function);
        // Posting is the last step, so all fields are set before any subscriber reads them.
        LoveBus.getLovelySeat().post(event);
    }
}
