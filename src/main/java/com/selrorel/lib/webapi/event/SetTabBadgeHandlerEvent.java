/*
 * Pairs the requesting BridgeWebView with the bridge callback for setting a bottom tab badge,
 * typed LoveEvent<String>. No constructor sets them, so a consumer gets null until both setters
 * have run.
 */
package com.selrorel.lib.webapi.event;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.event.LoveEvent;

/**
 * 设置底部标签角标
 *
 */

public class SetTabBadgeHandlerEvent extends LoveEvent<String> {
    private BridgeWebView bridgeWebView;
    private CallBackFunction function;

    public CallBackFunction getFunction() {
        return function;
    }

    public void setFunction(CallBackFunction function) {
        this.function = function;
    }

    public BridgeWebView getBridgeWebView() {
        return bridgeWebView;
    }

    public void setBridgeWebView(BridgeWebView bridgeWebView) {
        this.bridgeWebView = bridgeWebView;
    }
}
