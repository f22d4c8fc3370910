/*
 * Turns an "openDoor" call into an empty event and answers "ok" straight away, without using the
 * payload or the web view.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.OpenDoorBridgeHandlerEvent;

public class OpenDoorBridgeHandler extends BaseBridgeHandler {
    @Override
    public String getHandlerName() {
        return "openDoor";
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        OpenDoorBridgeHandlerEvent event = new OpenDoorBridgeHandlerEvent();
        LoveBus.getLovelySeat().post(event);
        // "ok" is sent after posting, whatever the subscriber does.
        function.onCallBack("ok");
    }
}
