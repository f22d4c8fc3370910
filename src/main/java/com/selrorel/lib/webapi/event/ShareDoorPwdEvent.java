/*
 * LoveEvent<String> for sharing a password key, holding the requesting BridgeWebView and a bridge
 * callback.
 */
package com.selrorel.lib.webapi.event;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.event.LoveEvent;

/**
 *  分享密码钥匙
 */
public class ShareDoorPwdEvent extends LoveEvent<String> {
    private BridgeWebView bridgeWebView;
    private CallBackFunction function;
    /**
     * Only the web view is required here; the callback stays null until setFunction is called, so
     * a consumer that replies depends on the sender having set it.
     */
    public ShareDoorPwdEvent(BridgeWebView bridgeWebView) {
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
