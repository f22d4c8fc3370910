/*
 * String-typed event holding only the jsbridge callback a handler uses to answer the page; it
 * stays null until setFunction is called.
 */
package com.selrorel.lib.webapi.event;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.event.LoveEvent;

/**
 * 绑定手机号事件
 */

public class BindingPhoneEvent extends LoveEvent<String> {

    private CallBackFunction function;

    public void setFunction(CallBackFunction function) {
        this.function = function;
    }

    public CallBackFunction getFunction() {
        return function;
    }
}
