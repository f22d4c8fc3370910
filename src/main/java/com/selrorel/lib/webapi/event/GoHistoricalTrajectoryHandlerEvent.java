/*
 * Event carrying an id string and the BridgeWebView that raised it, both given at construction, so
 * a handler can open the matching record and still reach the page.
 */
package com.selrorel.lib.webapi.event;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.selrorel.lib.core.event.LoveEvent;

public class GoHistoricalTrajectoryHandlerEvent extends LoveEvent<Object> {
    private String id;
    private BridgeWebView bridgeWebView;
    /**
     * Stores both values as given; neither is checked for null, and either can be replaced later
     * through its setter.
     */
    public GoHistoricalTrajectoryHandlerEvent(String id, BridgeWebView bridgeWebView) {
        this.id = id;
        this.bridgeWebView = bridgeWebView;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public BridgeWebView getBridgeWebView() {
        return bridgeWebView;
    }

    public void setBridgeWebView(BridgeWebView bridgeWebView) {
        this.bridgeWebView = bridgeWebView;
    }
}
