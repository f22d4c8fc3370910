/*
 * Forwards the page's "bindingWechat" call to the LoveBus seat as a BindingWechatEvent holding the
 * raw payload and the callback. No reply is sent here, so a subscriber to that event has to answer
 * the page.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.BindingWechatEvent;

public class BindingWechatHandler extends BaseBridgeHandler {
    @Override
    public String getHandlerName() {
        return "bindingWechat";
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        BindingWechatEvent bindingWechatEvent = new BindingWechatEvent();
        bindingWechatEvent.setData(data);
        bindingWechatEvent.setFunction(function);
        LoveBus.getLovelySeat().post(bindingWechatEvent);
    }
}
