/*
 * Registers the "datePicker" bridge name, but its handler does nothing with the payload and never
 * answers the callback.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.webapi.BaseBridgeHandler;

/**
 * 选择日期控件
 */

public class DatePickerBridgeHandler extends BaseBridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {

    }

    @Override
    public String getHandlerName() {
        return "datePicker";
    }
}
