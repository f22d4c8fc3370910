/*
 * Forwards the page's "setTabBadge" call unchanged onto the app event bus, packing the raw data
 * string, the web view and the reply callback into one event.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.SetTabBadgeHandlerEvent;

public class SetTabBadgeHandler extends BaseBridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        SetTabBadgeHandlerEvent setTabBadgeHandlerEvent = new SetTabBadgeHandlerEvent();
        setTabBadgeHandlerEvent.setBridgeWebView(getBridgeWebView());
        setTabBadgeHandlerEvent.setFunction(function);
        setTabBadgeHandlerEvent.setData(data);
        // No reply is sent here; the subscriber that takes the event is left to answer the page
        // through the callback.
        LoveBus.getLovelySeat().post(setTabBadgeHandlerEvent);
    }

    @Override
    public String getHandlerName() {
        return "setTabBadge";
    }
}
