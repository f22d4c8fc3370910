/*
 * Converts "doLoading" calls into an event with an on/off flag and the web view, and sends no
 * reply.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.LoadingBridgeHandlerEvent;

/**
 * 显示/隐藏loading
 */
public class LoadingBridgeHandler extends BaseBridgeHandler {


    @Override
    public void handler(String data, CallBackFunction function) {
        // This test is null-safe, and only the exact string "true" enables; "TRUE", "1" or null
        // all give false.
        boolean enable = "true".equals(data);
        LoveBus.getLovelySeat().post(new LoadingBridgeHandlerEvent(enable, getBridgeWebView()));
    }

    @Override
    public String getHandlerName() {
        return "doLoading";
    }
}
