/*
 * Answers nothing itself for the page's "getBleMsg" call. It posts a GetBleMsgEvent built from the
 * web view and the callback, and the payload is not forwarded.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.GetBleMsgEvent;

public class GetBleMsgBrdgeHandler extends BaseBridgeHandler {
    @Override
    public String getHandlerName() {
        return "getBleMsg";
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        GetBleMsgEvent getBleMsgEvent = new GetBleMsgEvent(getBridgeWebView());
        getBleMsgEvent.setFunction(function);
        LoveBus.getLovelySeat().post(getBleMsgEvent);
    }
}
