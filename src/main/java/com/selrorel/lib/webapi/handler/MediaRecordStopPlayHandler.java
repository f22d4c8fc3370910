/*
 * Posts each "stopPlayFn" bridge call as an event bundling the web view, the unparsed payload and
 * the callback, leaving any reply to the subscriber.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.MediaRecordStopPlayEvent;

public class MediaRecordStopPlayHandler extends BaseBridgeHandler {
    @Override
    public String getHandlerName() {
        return "stopPlayFn";
    }


    @Override
    public void handler(String data, CallBackFunction function) {
        // A new event is built for each call, so separate calls never share fields or callbacks.
        MediaRecordStopPlayEvent event = new MediaRecordStopPlayEvent();
        event.setBridgeWebView(getBridgeWebView());
        event.setData(data);
        event.setFunction(function);
        LoveBus.getLovelySeat().post(event);
    }


}
