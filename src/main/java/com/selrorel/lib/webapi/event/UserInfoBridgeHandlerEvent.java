/*
 * Holds the BridgeWebView and bridge callback for a user-info request. It extends LoveEvent as a
 * raw type, so the compiler does not check the type of any inherited payload.
 */
package com.selrorel.lib.webapi.event;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.event.LoveEvent;

/**
 * Handler 用户信息
 *
 */

public class UserInfoBridgeHandlerEvent extends LoveEvent {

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
