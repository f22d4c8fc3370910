/*
 * Event whose only content is the BridgeWebView that raised it, supplied at construction so a
 * handler can act on that page.
 */
package com.selrorel.lib.webapi.event;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.selrorel.lib.core.event.LoveEvent;

public class GoBackHandlerEvent extends LoveEvent<Object> {
    private BridgeWebView bridgeWebView;

    public GoBackHandlerEvent(BridgeWebView bridgeWebView) {
        setBridgeWebView(bridgeWebView);
    }

    public BridgeWebView getBridgeWebView() {
        return bridgeWebView;
    }

    public void setBridgeWebView(BridgeWebView bridgeWebView) {
        this.bridgeWebView = bridgeWebView;
    }
}
