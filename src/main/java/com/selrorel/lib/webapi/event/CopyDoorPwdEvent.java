/*
 * Event pairing the BridgeWebView that raised a request with the CallBackFunction used to reply to
 * it.
 */
package com.selrorel.lib.webapi.event;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.event.LoveEvent;

public class CopyDoorPwdEvent extends LoveEvent<String> {
    private CallBackFunction function;
    private BridgeWebView bridgeWebView;
    /**
     * The view is required at construction and the callback is not, so getFunction returns null
     * until setFunction runs.
     */
    public CopyDoorPwdEvent(BridgeWebView bridgeWebView) {
        setBridgeWebView(bridgeWebView);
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
