/*
 * Forwards the page's "bindingPhone" call to the LoveBus seat as a BindingPhoneEvent holding the
 * raw payload and the callback. Nothing replies here, so whichever subscriber handles the event
 * must answer the page.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.BindingPhoneEvent;

public class BindingPhoneHandler extends BaseBridgeHandler {
    @Override
    public String getHandlerName() {
        return "bindingPhone";
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        BindingPhoneEvent bindingPhoneEvent = new BindingPhoneEvent();
        bindingPhoneEvent.setData(data);
        bindingPhoneEvent.setFunction(function);
        LoveBus.getLovelySeat().post(bindingPhoneEvent);
    }
}
