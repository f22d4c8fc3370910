/*
 * Sends "upLoadFn" bridge calls to the bus as an event with the web view, the raw data and the
 * callback, and this handler never replies itself.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.MediaRecordUpLoadEvent;

public class MediaRecordUploadHandler extends BaseBridgeHandler {
    @Override
    public String getHandlerName() {
        return "upLoadFn";
    }


    @Override
    public void handler(String data, CallBackFunction function) {
        // The payload is not parsed here, so its format is whatever the subscriber expects.
        MediaRecordUpLoadEvent event = new MediaRecordUpLoadEvent();
        event.setBridgeWebView(getBridgeWebView());
        event.setData(data);
        event.setFunction(function);
        LoveBus.getLovelySeat().post(event);
    }


}
