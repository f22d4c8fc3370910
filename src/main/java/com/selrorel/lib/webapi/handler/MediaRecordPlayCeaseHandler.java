/*
 * Packs a "playCeaseFn" bridge call (its web view, raw data and callback) into an event and posts
 * it, sending no answer itself.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.MediaRecordPlayCeaseEvent;

public class MediaRecordPlayCeaseHandler extends BaseBridgeHandler {
    @Override
    public String getHandlerName() {
        return "playCeaseFn";
    }


    @Override
    public void handler(String data, CallBackFunction function) {
        MediaRecordPlayCeaseEvent event = new MediaRecordPlayCeaseEvent();
        event.setBridgeWebView(getBridgeWebView());
        event.setData(data);
        event.setFunction(function);
        // All three setters run before posting, so the subscriber sees a complete event.
        LoveBus.getLovelySeat().post(event);
    }


}
