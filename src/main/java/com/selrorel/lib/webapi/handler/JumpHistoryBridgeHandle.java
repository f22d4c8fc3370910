/*
 * Turns a "historicRecords" bridge call into an event that holds only the web view, then answers
 * the page at once.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.JumpHistoryHandleEvent;

/**
 * 跳转历史页
 */
public class JumpHistoryBridgeHandle extends BaseBridgeHandler {
    @Override
    public String getHandlerName() {
        return "historicRecords";
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        LoveBus.getLovelySeat().post(new JumpHistoryHandleEvent(getBridgeWebView()));
        // The reply "ok" confirms only that the event was posted; the payload is ignored.
        function.onCallBack("ok");
    }
}
