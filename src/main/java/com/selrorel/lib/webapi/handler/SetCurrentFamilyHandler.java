/*
 * Relays "setCurrentFamily" calls to the bus as an event with the raw data and the callback, and
 * attaches no web view.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.SetCurrentFamilyEvent;

public class SetCurrentFamilyHandler extends BaseBridgeHandler {
    @Override
    public String getHandlerName() {
        return "setCurrentFamily";
    }


    @Override
    public void handler(String data, CallBackFunction function) {
        SetCurrentFamilyEvent event = new SetCurrentFamilyEvent();
        event.setData(data);
        event.setFunction(function);
        // The subscriber owns the reply through the callback.
        LoveBus.getLovelySeat().post(event);
    }


}
