/*
 * Posts a GoUricAcidHandlerEvent for the web view on the page's "goUricAcid" call, without reading
 * the payload. The page gets "ok" as soon as the event is posted.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.GoUricAcidHandlerEvent;

public class GoUricAcidHandler extends BaseBridgeHandler {
    @Override
    public String getHandlerName() {
        return "goUricAcid";
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        LoveBus.getLovelySeat().post(new GoUricAcidHandlerEvent(getBridgeWebView()));
        function.onCallBack("ok");
    }
}
