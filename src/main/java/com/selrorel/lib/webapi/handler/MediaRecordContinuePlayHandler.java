/*
 * Hands each "continuePlayFn" call to the bus as one event bundling the web view, the unparsed
 * payload and the callback, and the reply is up to the receiver.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.MediaRecordContinuePlayEvent;

public class MediaRecordContinuePlayHandler extends BaseBridgeHandler {
    @Override
    public String getHandlerName() {
        return "continuePlayFn";
    }


    /**
     * The data string is passed on as is, so any parsing and checking happen in the subscriber.
     */
    @Override
    public void handler(String data, CallBackFunction function) {
        MediaRecordContinuePlayEvent event = new MediaRecordContinuePlayEvent();
        event.setBridgeWebView(getBridgeWebView());
        event.setData(data);
        event.setFunction(function);
        LoveBus.getLovelySeat().post(event);
    }


}
