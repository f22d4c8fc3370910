/*
 * Forwards "sendBleMsg" payloads to the bus as an event holding only the raw data, then replies
 * "ok" at once.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.SendBleMsgEvent;

public class SendBleMsgBridgeHandler extends BaseBridgeHandler {

    @Override
    public String getHandlerName() {
        return "sendBleMsg";
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        SendBleMsgEvent event = new SendBleMsgEvent();
        event.setData(data);
        LoveBus.getLovelySeat().post(event);
        // The "ok" means only that the event was posted.
        function.onCallBack("ok");
    }
}
