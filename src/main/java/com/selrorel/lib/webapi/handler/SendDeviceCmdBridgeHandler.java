/*
 * Passes the raw "sendControlCMD" payload and the web view to the bus in one event, then replies
 * "ok" straight away.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.SendDeviceCmdBridgeHandlerEvent;

/**
 *  发送设备控制指令
 */
public class SendDeviceCmdBridgeHandler extends BaseBridgeHandler {
    public static final String CMD_FLAG="cmd";
    public static final String DEVICE_ID_FLAG="deviceId";

    @Override
    public void handler(String data, CallBackFunction function) {

        // The payload is not parsed here and travels as a string inside the event.
        SendDeviceCmdBridgeHandlerEvent event = new SendDeviceCmdBridgeHandlerEvent(data, getBridgeWebView());
        LoveBus.getLovelySeat().post(event);
        // "ok" only confirms the posting, not that the device got the command.
        function.onCallBack("ok");
    }

    @Override
    public String getHandlerName() {
        return "sendControlCMD";
    }
}
