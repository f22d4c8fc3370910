/*
 * Relays "homeSceneControl" bridge calls onto the bus unchanged, packing the web view, the raw
 * data string and the callback into one event.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.HomeSceneControlBridgeHandlerEvent;

public class HomeSceneControlControlBridgeHandler extends BaseBridgeHandler {
    @Override
    public String getHandlerName() {
        return "homeSceneControl";
    }


    @Override
    public void handler(String data, CallBackFunction function) {
        HomeSceneControlBridgeHandlerEvent event = new HomeSceneControlBridgeHandlerEvent();
        event.setBridgeWebView(getBridgeWebView());
        event.setData(data);
        event.setFunction(function);
        // This method never calls the callback, so replying is left to whoever handles the event.
        LoveBus.getLovelySeat().post(event);
    }


}
