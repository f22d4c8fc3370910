/*
 * Posts a GetIbeaconInfoEvent holding the web view, the raw payload and the callback when the page
 * calls "getIBeaconInfo". The handler never invokes the callback, so the subscriber must supply
 * the answer.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.GetIbeaconInfoEvent;

public class GetIbeaconInfoBridgeHandler extends BaseBridgeHandler {

    @Override
    public String getHandlerName() {
        return "getIBeaconInfo";
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        GetIbeaconInfoEvent getIbeaconInfoEvent = new GetIbeaconInfoEvent();
        getIbeaconInfoEvent.setBridgeWebView(getBridgeWebView());
        getIbeaconInfoEvent.setData(data);
        getIbeaconInfoEvent.setFunction(function);
        LoveBus.getLovelySeat().post(getIbeaconInfoEvent);
    }
}
