/*
 * Handles the page's "goCholestenone" call by posting a GoCholestenoneHandlerEvent for the web
 * view, with the payload unused. The callback gets "ok" right after the post, not after a
 * subscriber acts.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.GoCholestenoneHandlerEvent;

public class GoCholestenoneHandler extends BaseBridgeHandler {
    @Override
    public String getHandlerName() {
        return "goCholestenone";
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        LoveBus.getLovelySeat().post(new GoCholestenoneHandlerEvent(getBridgeWebView()));
        function.onCallBack("ok");
    }
}
