/*
 * Carries a device control command string together with the BridgeWebView that sent it, as a
 * LoveEvent<String>.
 */
package com.selrorel.lib.webapi.event;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.selrorel.lib.core.event.LoveEvent;

/**
 * 发送设备控制指令
 *
 */

public class SendDeviceCmdBridgeHandlerEvent extends LoveEvent<String> {

    private BridgeWebView bridgeWebView;

    /**
     * The command text goes into the inherited setData; this class stores only the web view.
     */
    public SendDeviceCmdBridgeHandlerEvent(String data, BridgeWebView bridgeWebView) {
        setData(data);
        setBridgeWebView(bridgeWebView);
    }

    public BridgeWebView getBridgeWebView() {
        return bridgeWebView;
    }

    public void setBridgeWebView(BridgeWebView bridgeWebView) {
        this.bridgeWebView = bridgeWebView;
    }
}
