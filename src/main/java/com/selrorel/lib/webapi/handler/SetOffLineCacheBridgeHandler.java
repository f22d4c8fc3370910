/*
 * Sends "setOffLineCache" calls to the bus as an event bundling the web view, the raw data and the
 * callback, and gives no answer itself.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.SetOffLineCacheBridgeHandlerEvent;

public class SetOffLineCacheBridgeHandler extends BaseBridgeHandler {
    @Override
    public String getHandlerName() {
        return "setOffLineCache";
    }


    @Override
    public void handler(String data, CallBackFunction function) {
        SetOffLineCacheBridgeHandlerEvent event = new SetOffLineCacheBridgeHandlerEvent();
        event.setBridgeWebView(getBridgeWebView());
        event.setData(data);
        event.setFunction(function);
        // Any reply the page expects must come from a subscriber calling the stored callback.
        LoveBus.getLovelySeat().post(event);
    }


}
