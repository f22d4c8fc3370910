/*
 * Forwards "getLocation" calls as an event that holds just the callback, so the subscriber must
 * answer with the result; neither the web view nor the payload is passed.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.GetLocationEvent;

/**
 * 获取定位信息
 */
public class LocationBridgeHandler extends BaseBridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        GetLocationEvent event = new GetLocationEvent();
        event.setFunction(function);
        LoveBus.getLovelySeat().post(event);
    }

    @Override
    public String getHandlerName() {
        return "getLocation";
    }

    /**
     * This override has an empty body and no super call, so anything the base init does is
     * skipped.
     */
    @Override
    public void init() {

    }
}
