/*
 * Passes "payParking" calls to the bus as an event bundling the web view, the unparsed data and
 * the callback, without replying to the page itself.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.PayParkingActionBridgeHandlerEvent;

public class PayParkingActionBridgeHandler extends BaseBridgeHandler {
    @Override
    public String getHandlerName() {
        return "payParking";
    }


    /**
     * The payload is not checked here, so null or malformed data reaches the subscriber as is.
     */
    @Override
    public void handler(String data, CallBackFunction function) {
        PayParkingActionBridgeHandlerEvent event = new PayParkingActionBridgeHandlerEvent();
        event.setBridgeWebView(getBridgeWebView());
        event.setData(data);
        event.setFunction(function);
        LoveBus.getLovelySeat().post(event);
    }
}
