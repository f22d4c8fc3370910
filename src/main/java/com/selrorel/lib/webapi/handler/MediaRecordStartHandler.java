/*
 * Relays "startFn" calls onto the bus as an event carrying the web view, the raw data and the
 * callback, and returns without answering the page.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.MediaRecordStartEvent;

public class MediaRecordStartHandler extends BaseBridgeHandler {
    @Override
    public String getHandlerName() {
        return "startFn";
    }


    @Override
    public void handler(String data, CallBackFunction function) {
        MediaRecordStartEvent event = new MediaRecordStartEvent();
        event.setBridgeWebView(getBridgeWebView());
        event.setData(data);
        event.setFunction(function);
        // The callback goes with the event, so the reply can come after the work it triggers.
        LoveBus.getLovelySeat().post(event);
    }


}
