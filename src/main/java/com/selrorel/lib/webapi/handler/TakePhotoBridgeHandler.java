/*
 * Answers the page's "takePhoto" call by reloading the URL the bridge web view currently shows.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.webapi.BaseBridgeHandler;

public class TakePhotoBridgeHandler extends BaseBridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        // getUrl reads the page now loaded, so the same page is fetched again.
        String url = getBridgeWebView().getUrl();
        getBridgeWebView().loadUrl(url);
    }

    @Override
    public String getHandlerName() {
        return "takePhoto";
    }
}
