/*
 * Event naming a native view by a code string, together with the BridgeWebView that asked for it,
 * so a handler can open that view and still reach the page that asked.
 */
package com.selrorel.lib.webapi.event;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.selrorel.lib.core.event.LoveEvent;

public class ActionNativeBridgeHandlerEvent extends LoveEvent<Object> {
    private String viewCode;

    private BridgeWebView bridgeWebView;

    /**
     * Both values are stored as given; neither is checked for null.
     */
    public ActionNativeBridgeHandlerEvent(String viewCode, BridgeWebView bridgeWebView) {

        setViewCode(viewCode);
        setBridgeWebView(bridgeWebView);
    }

    public BridgeWebView getBridgeWebView() {
        return bridgeWebView;
    }

    public void setBridgeWebView(BridgeWebView bridgeWebView) {
        this.bridgeWebView = bridgeWebView;
    }

    public String getViewCode() {
        return viewCode;
    }

    public void setViewCode(String viewCode) {
        this.viewCode = viewCode;
    }
}
