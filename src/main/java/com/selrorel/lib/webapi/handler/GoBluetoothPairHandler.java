/*
 * Posts a GoBluetoothPairHandlerEvent for the web view on the page's "goBluetoothPair" call,
 * ignoring the payload. The "ok" reply follows the post immediately rather than waiting on the
 * pairing screen.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.GoBluetoothPairHandlerEvent;

public class GoBluetoothPairHandler extends BaseBridgeHandler {
    @Override
    public String getHandlerName() {
        return "goBluetoothPair";
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        LoveBus.getLovelySeat().post(new GoBluetoothPairHandlerEvent(getBridgeWebView()));
        function.onCallBack("ok");
    }
}
