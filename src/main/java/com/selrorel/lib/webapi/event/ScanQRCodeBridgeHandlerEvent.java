/*
 * Pairs a QR code scan request's bridge callback with the BridgeWebView that made it, as a
 * LoveEvent<Object>.
 */
package com.selrorel.lib.webapi.event;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.event.LoveEvent;

/**
 * Handler 扫描二维码
 *
 */

public class ScanQRCodeBridgeHandlerEvent extends LoveEvent<Object> {

    private BridgeWebView bridgeWebView;
    private CallBackFunction function;

    /**
     * The only constructor assigns both fields through the setters, so any logic later added to a
     * setter also applies at construction time.
     */
    public ScanQRCodeBridgeHandlerEvent(CallBackFunction function, BridgeWebView bridgeWebView) {
        setFunction(function);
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
