/*
 * Passes the page's "cloudRice" call to the LoveBus seat as a CloudRiceHandlerEvent carrying the
 * raw payload, the web view and the callback. The subscriber is expected to reply, since this
 * handler never invokes the callback itself.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.CloudRiceHandlerEvent;

public class CloudRiceHandler extends BaseBridgeHandler {
    @Override
    public String getHandlerName() {
        return "cloudRice";
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        CloudRiceHandlerEvent cloudRiceHandlerEvent = new CloudRiceHandlerEvent();
        cloudRiceHandlerEvent.setData(data);
        cloudRiceHandlerEvent.setBridgeWebView(getBridgeWebView());
        cloudRiceHandlerEvent.setFunction(function);
        LoveBus.getLovelySeat().post(cloudRiceHandlerEvent);
    }

}
