/*
 * Event carrying the BridgeWebView that raised a request and the CallBackFunction used to answer
 * it. Both start null and are filled only through the setters, so each must be set before a
 * handler reads it.
 */
package com.selrorel.lib.webapi.event;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.event.LoveEvent;

public class HomeFurnishingControlBridgeHandlerEvent extends LoveEvent<String> {

    private BridgeWebView bridgeWebView;
    private CallBackFunction function;

    public void setBridgeWebView(BridgeWebView bridgeWebView) {
        this.bridgeWebView = bridgeWebView;
    }

    public BridgeWebView getBridgeWebView() {
        return bridgeWebView;
    }

    public void setFunction(CallBackFunction function) {
        this.function = function;
    }

    public CallBackFunction getFunction() {
        return function;
    }
}
