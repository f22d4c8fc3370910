/*
 * Posts a GoBloodSugarHandlerEvent for the web view when the page calls "goBloodSugar", ignoring
 * the payload. The page gets "ok" straight after the post, before any subscriber acts.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.GoBloodSugarHandlerEvent;

/**
 * 跳转血糖测试页面
 */
public class GoBloodSugarHandler extends BaseBridgeHandler {
    @Override
    public String getHandlerName() {
        return "goBloodSugar";
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        LoveBus.getLovelySeat().post(new GoBloodSugarHandlerEvent(getBridgeWebView()));
        function.onCallBack("ok");
    }
}
