/*
 * Event holding only the jsbridge callback used to answer the page; it extends LoveEvent with no
 * type argument, so the base is used as a raw type.
 */
package com.selrorel.lib.webapi.event;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.event.LoveEvent;

/**
 * 获取设备唯一标识符
 */

public class GetMobileIdEvent extends LoveEvent{

    /**
     * Has package access rather than private, so classes in this package can read it without the
     * getter.
     */
    CallBackFunction function;

    public void setFunction(CallBackFunction function) {
        this.function = function;
    }

    public CallBackFunction getFunction() {
        return function;
    }
}
