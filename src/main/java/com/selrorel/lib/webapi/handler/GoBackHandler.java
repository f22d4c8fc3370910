/*
 * Handles the page's "goBack" call by posting a GoBackHandlerEvent with the web view, ignoring the
 * payload.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.GoBackHandlerEvent;

/**
 * 返回上一页
 */
public class GoBackHandler extends BaseBridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        GoBackHandlerEvent goBackHandlerEvent = new GoBackHandlerEvent(getBridgeWebView());
        LoveBus.getLovelySeat().post(goBackHandlerEvent);
        // "ok" is sent right after posting, so it means the event went out, not that navigation
        // happened.
        function.onCallBack("ok");

    }

    @Override
    public String getHandlerName() {
        return "goBack";
    }
}
