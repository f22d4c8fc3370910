/*
 * Pairs a page title string with the BridgeWebView it came from, as a LoveEvent<Object>. The
 * constructor assigns both through the setters, and no callback is carried, so nothing is sent
 * back to the page.
 */
package com.selrorel.lib.webapi.event;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.selrorel.lib.core.event.LoveEvent;

/**
 * Handler 设置标题
 *
 */

public class SetTitleBridgeHandlerEvent extends LoveEvent<Object> {

    private String title;

    private BridgeWebView bridgeWebView;

    public SetTitleBridgeHandlerEvent(String title, BridgeWebView bridgeWebView) {
        setTitle(title);
        setBridgeWebView(bridgeWebView);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BridgeWebView getBridgeWebView() {
        return bridgeWebView;
    }

    public void setBridgeWebView(BridgeWebView bridgeWebView) {
        this.bridgeWebView = bridgeWebView;
    }
}
