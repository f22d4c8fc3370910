/*
 * Event carrying a raw data string and the BridgeWebView that raised it, both given at
 * construction.
 */
package com.selrorel.lib.webapi.event;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.selrorel.lib.core.event.LoveEvent;

public class GoRemoteVideoHandlerEvent extends LoveEvent<Object> {
    private String data;
    private BridgeWebView bridgeWebView;

    public GoRemoteVideoHandlerEvent(String data, BridgeWebView bridgeWebView) {
        this.data = data;
        this.bridgeWebView = bridgeWebView;
    }

    /**
     * Overrides the base getter with a String return type, so reads come from this class's own
     * data field set by the constructor or setData.
     */
    @Override
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public BridgeWebView getBridgeWebView() {
        return bridgeWebView;
    }

    public void setBridgeWebView(BridgeWebView bridgeWebView) {
        this.bridgeWebView = bridgeWebView;
    }
}
