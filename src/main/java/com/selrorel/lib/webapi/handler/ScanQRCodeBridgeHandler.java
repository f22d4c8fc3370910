/*
 * Turns a "scanQRCode" call into an event built with the callback and the web view. The payload is
 * ignored, and any answer to the page must come back through that callback.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.ScanQRCodeBridgeHandlerEvent;

public class ScanQRCodeBridgeHandler extends BaseBridgeHandler {


    @Override
    public void handler(String data, CallBackFunction function) {
        ScanQRCodeBridgeHandlerEvent event = new ScanQRCodeBridgeHandlerEvent(function, getBridgeWebView());
        LoveBus.getLovelySeat().post(event);
    }

    @Override
    public String getHandlerName() {
        return "scanQRCode";
    }
}
