/*
 * Handles the page's "queryAllDevice" call by posting a GetDeviceBridgeHandlerEvent built with the
 * web view, with the page's callback passed through setData. Replying is left to the subscriber.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.GetDeviceBridgeHandlerEvent;

public class GetDeviceBridgeHandler extends BaseBridgeHandler {

    private CallBackFunction  function;

    /**
     * The instance registers itself on the LoveBus seat as soon as it is built.
     */
    public GetDeviceBridgeHandler(){
        LoveBus.getLovelySeat().register(this);
    }

    @Override
    public void handler(String data, CallBackFunction function) {

        // Each call overwrites the stored callback, so only the latest one is kept.
        this.function = function;
        GetDeviceBridgeHandlerEvent event = new GetDeviceBridgeHandlerEvent(getBridgeWebView());
        event.setData(function);
        LoveBus.getLovelySeat().post(event);
    }

    @Override
    public String getHandlerName() {
        return "queryAllDevice";
    }
}
