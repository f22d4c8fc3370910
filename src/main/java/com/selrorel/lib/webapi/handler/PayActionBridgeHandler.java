/*
 * Forwards "pay" calls to the bus as an event holding the web view, the raw data and the callback,
 * so the subscriber reports the result.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.PayActionBridgeHandlerEvent;

public class PayActionBridgeHandler extends BaseBridgeHandler {
    @Override
    public String getHandlerName() {
        return "pay";
    }


    @Override
    public void handler(String data, CallBackFunction function) {
        PayActionBridgeHandlerEvent event = new PayActionBridgeHandlerEvent();
        event.setBridgeWebView(getBridgeWebView());
        event.setData(data);
        event.setFunction(function);
        // Nothing is replied here, and the callback in the event is the only way back to the page.
        LoveBus.getLovelySeat().post(event);
    }


}
