/*
 * Holds the web view a bridge handler is attached to, gives init an empty body and opts each
 * subclass into registration unless it overrides isNeed.
 */
package com.selrorel.lib.webapi;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public abstract class BaseBridgeHandler implements IBridgeHandler {

    private BridgeWebView bridgeWebView;

    /**
     * HandlerFactory relies on this constructor: it creates handlers through Class.newInstance and
     * only afterwards passes the web view in.
     */
    public BaseBridgeHandler() {
    }

    public BaseBridgeHandler(BridgeWebView bridgeWebView) {
        setBridgeWebView(bridgeWebView);
    }


    @Override
    public void init() {

    }

    @Override
    public boolean isNeed(){
        return true;
    }

    @Override
    public BridgeWebView getBridgeWebView() {
        return bridgeWebView;
    }

    @Override
    public void setBridgeWebView(BridgeWebView bridgeWebView) {
        this.bridgeWebView = bridgeWebView;
    }


}
