/*
 * Posts a GetOpenDoorPwdBridgeHandlerEvent with the web view, the raw payload and the callback for
 * the page's "getOpenDoorPwd" call. The handler sends no reply, so answering is up to the
 * subscriber.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.GetOpenDoorPwdBridgeHandlerEvent;

public class GetOpenDoorPwdBridgeHandler extends BaseBridgeHandler {
    @Override
    public String getHandlerName() {
        return "getOpenDoorPwd";
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        GetOpenDoorPwdBridgeHandlerEvent event = new GetOpenDoorPwdBridgeHandlerEvent();
        event.setBridgeWebView(getBridgeWebView());
        event.setData(data);
        event.setFunction(function);
        LoveBus.getLovelySeat().post(event);
    }
}
