/*
 * Holds the BridgeWebView and JsBridge callback for the community supervision request, as a
 * LoveEvent<String>. Both fields are assigned only by their setters and start out null.
 */
package com.selrorel.lib.webapi.event;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.event.LoveEvent;

/**
 * 智慧小区，督办
 *
 */

public class ShowFloatHandlerEvent extends LoveEvent<String> {
    private BridgeWebView bridgeWebView;
    private CallBackFunction function;

    public BridgeWebView getBridgeWebView() {
        return bridgeWebView;
    }

    public void setBridgeWebView(BridgeWebView bridgeWebView) {
        this.bridgeWebView = bridgeWebView;
    }

    public CallBackFunction getFunction() {
        return function;
    }

    public void setFunction(CallBackFunction function) {
        this.function = function;
    }
}
