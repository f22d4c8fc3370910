/*
 * Relays the page's "showFloatBtn" call to the event bus as an event holding the raw data, the web
 * view and the callback; nothing is parsed or answered here, so subscribers handle both.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.ShowFloatHandlerEvent;

public class ShowFloatHandler extends BaseBridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        ShowFloatHandlerEvent event = new ShowFloatHandlerEvent();
        event.setBridgeWebView(getBridgeWebView());
        event.setData(data);
        event.setFunction(function);
        LoveBus.getLovelySeat().post(event);
    }

    @Override
    public String getHandlerName() {
        return "showFloatBtn";
    }
}
