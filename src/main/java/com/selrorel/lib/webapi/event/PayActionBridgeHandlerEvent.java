/*
 * LoveEvent<String> for a property fee payment request that pairs the calling BridgeWebView with
 * the JsBridge callback for the result. Only setters fill the fields, so both are null until they
 * are called.
 */
package com.selrorel.lib.webapi.event;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.event.LoveEvent;

/**
 * 物业缴费
 *
 */

public class PayActionBridgeHandlerEvent extends LoveEvent<String> {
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
