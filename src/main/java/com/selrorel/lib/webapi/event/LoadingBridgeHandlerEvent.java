/*
 * Event object that tells a listener whether to show or hide a loading indicator for one
 * BridgeWebView. The only constructor fills both values through the setters.
 */
package com.selrorel.lib.webapi.event;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.selrorel.lib.core.event.LoveEvent;

/**
 * Handler 加载提示显示或隐藏
 */

public class LoadingBridgeHandlerEvent extends LoveEvent<Object> {


    /**
     * The false initializer is always overwritten by the constructor argument, so the value read
     * back is whatever the creator passed.
     */
    private boolean show = false;

    private BridgeWebView bridgeWebView;

    public LoadingBridgeHandlerEvent(boolean show, BridgeWebView bridgeWebView) {
        setShow(show);
        setBridgeWebView(bridgeWebView);
    }


    public BridgeWebView getBridgeWebView() {
        return bridgeWebView;
    }

    public void setBridgeWebView(BridgeWebView bridgeWebView) {
        this.bridgeWebView = bridgeWebView;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
