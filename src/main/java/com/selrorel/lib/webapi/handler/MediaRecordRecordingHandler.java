/*
 * Forwards "recordingFn" calls from the page to the bus as an event with the web view, the payload
 * and the callback, and the subscriber replies.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.MediaRecordRecordingEvent;

public class MediaRecordRecordingHandler extends BaseBridgeHandler {
    @Override
    public String getHandlerName() {
        return "recordingFn";
    }


    /**
     * The data is not checked here, so a null or empty string reaches the event unchanged.
     */
    @Override
    public void handler(String data, CallBackFunction function) {
        MediaRecordRecordingEvent event = new MediaRecordRecordingEvent();
        event.setBridgeWebView(getBridgeWebView());
        event.setData(data);
        event.setFunction(function);
        LoveBus.getLovelySeat().post(event);
    }


}
