/*
 * Passes "userLeaveMessage" calls from the page to the bus as an event with the web view, the
 * unparsed data and the callback.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.LeaveMessageHandlerEvent;

public class LeaveMessageHandler extends BaseBridgeHandler {
    @Override
    public String getHandlerName() {
        return "userLeaveMessage";
    }


    @Override
    public void handler(String data, CallBackFunction function) {
        LeaveMessageHandlerEvent event = new LeaveMessageHandlerEvent();
        event.setBridgeWebView(getBridgeWebView());
        event.setData(data);
        event.setFunction(function);
        // The callback is carried in the event, so the page gets an answer only if a subscriber
        // calls it.
        LoveBus.getLovelySeat().post(event);
    }


}
