/*
 * Forwards the page's "getOffLineCache" call as a GetOffLineCacheBridgeHandlerEvent carrying the
 * web view, the raw payload and the callback. Whatever answer the page gets comes from the
 * subscriber.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.GetOffLineCacheBridgeHandlerEvent;

public class GetOffLineCacheBridgeHandler extends BaseBridgeHandler {
    @Override
    public String getHandlerName() {
        return "getOffLineCache";
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        GetOffLineCacheBridgeHandlerEvent event = new GetOffLineCacheBridgeHandlerEvent();
        event.setBridgeWebView(getBridgeWebView());
        event.setData(data);
        event.setFunction(function);
        LoveBus.getLovelySeat().post(event);
    }
}
