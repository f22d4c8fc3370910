/*
 * Sends "roomVideo" calls to the bus as an event with the web view, the unparsed payload and the
 * callback, and the reply is left to the subscriber.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.RoomVideoHandlerEvent;

public class RoomVideoHandler extends BaseBridgeHandler {
    @Override
    public String getHandlerName() {
        return "roomVideo";
    }


    @Override
    public void handler(String data, CallBackFunction function) {
        RoomVideoHandlerEvent event = new RoomVideoHandlerEvent();
        event.setBridgeWebView(getBridgeWebView());
        event.setData(data);
        event.setFunction(function);
        // The payload is forwarded untouched, so its format is defined by the receiving side.
        LoveBus.getLovelySeat().post(event);
    }


}
