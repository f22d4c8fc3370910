/*
 * Holds the BridgeWebView that raised a request and the CallBackFunction used to reply to it.
 */
package com.selrorel.lib.webapi.event;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * Extends nothing, unlike the other event classes beside it, so it has none of the LoveEvent
 * members and carries only these two fields.
 */
public class GoBluetoothPairHandlerEvent {
    private CallBackFunction function;
    private BridgeWebView bridgeWebView;

    /**
     * Only the view is taken here; getFunction returns null until setFunction runs.
     */
    public GoBluetoothPairHandlerEvent(BridgeWebView bridgeWebView) {
        this.bridgeWebView = bridgeWebView;
    }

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
