/*
 * Event pairing the BridgeWebView that raised a request with the CallBackFunction used to reply to
 * it.
 */
package com.selrorel.lib.webapi.event;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.event.LoveEvent;

//尿酸事件
public class GoUricAcidHandlerEvent extends LoveEvent<String> {
    private CallBackFunction function;
    private BridgeWebView bridgeWebView;

    /**
     * Assigns the view field directly, which has the same effect as setBridgeWebView; the callback
     * is not taken here and stays null until setFunction runs.
     */
    public GoUricAcidHandlerEvent(BridgeWebView bridgeWebView) {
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
