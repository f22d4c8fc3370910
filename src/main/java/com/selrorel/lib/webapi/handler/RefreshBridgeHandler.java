/*
 * On a "refresh" call, reloads the web view's current URL in place; the payload is ignored and no
 * reply is sent.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.webapi.BaseBridgeHandler;

public class RefreshBridgeHandler extends BaseBridgeHandler {


    @Override
    public void handler(String data, CallBackFunction function) {
        String url = getBridgeWebView().getUrl();
        getBridgeWebView().loadUrl(url);
    }

    @Override
    public String getHandlerName() {
        return "refresh";
    }
}
