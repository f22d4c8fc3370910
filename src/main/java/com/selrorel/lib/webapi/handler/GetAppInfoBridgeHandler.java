/*
 * Forwards the page's "getAppInfo" call as a GetAppInfoBridgeHandlerEvent carrying the web view,
 * the raw payload and the callback. The subscriber that reads the event is the one that answers
 * the page.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.GetAppInfoBridgeHandlerEvent;

public class GetAppInfoBridgeHandler extends BaseBridgeHandler {


    @Override
    public String getHandlerName() {
        return "getAppInfo";
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        GetAppInfoBridgeHandlerEvent event = new GetAppInfoBridgeHandlerEvent();
        event.setBridgeWebView(getBridgeWebView());
        event.setData(data);
        event.setFunction(function);
        LoveBus.getLovelySeat().post(event);
    }
}
