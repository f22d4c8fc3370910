/*
 * Finishes the activity behind the bridge web view's context when the page calls "doClose". The
 * payload is ignored and the callback is never answered.
 */
package com.selrorel.lib.webapi.handler;

import android.app.Activity;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.webapi.BaseBridgeHandler;

/**
 * 关闭当前webview
 */
public class CloseBridgeHandler extends BaseBridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        ((Activity) getBridgeWebView().getContext()).finish();
    }

    @Override
    public String getHandlerName() {
        return "doClose";
    }
}
