/*
 * Handles the page's "startRemoteVideo" call by handing the raw payload and the web view to a
 * GoRemoteVideoHandlerEvent. The page is answered "ok" at once, before any subscriber has acted.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.GoRemoteVideoHandlerEvent;

public class GoRemoteVideoBridgeHandler extends BaseBridgeHandler {
    @Override
    public String getHandlerName() {
        return "startRemoteVideo";
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        LoveBus.getLovelySeat().post(new GoRemoteVideoHandlerEvent(data, getBridgeWebView()));
        function.onCallBack("ok");
    }
}
