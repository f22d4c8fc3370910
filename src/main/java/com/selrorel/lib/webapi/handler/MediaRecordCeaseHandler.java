/*
 * Relays "ceaseFn" bridge calls to the bus as an event carrying the web view, the raw data and the
 * callback, leaving the reply to the subscriber.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.MediaRecordCeaseEvent;

public class MediaRecordCeaseHandler extends BaseBridgeHandler {
    @Override
    public String getHandlerName() {
        return "ceaseFn";
    }


    @Override
    public void handler(String data, CallBackFunction function) {
        MediaRecordCeaseEvent event = new MediaRecordCeaseEvent();
        event.setBridgeWebView(getBridgeWebView());
        event.setData(data);
        event.setFunction(function);
        // Nothing is returned to the page here, so the call stays unanswered unless a subscriber
        // calls the callback.
        LoveBus.getLovelySeat().post(event);
    }


}
