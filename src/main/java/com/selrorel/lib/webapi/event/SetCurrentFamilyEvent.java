/*
 * Holds only the bridge callback for a change-current-family request; unlike the sibling events it
 * keeps no BridgeWebView.
 */
package com.selrorel.lib.webapi.event;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.event.LoveEvent;

/**
 * 修改当前家庭
 */
public class SetCurrentFamilyEvent extends LoveEvent<String> {
    private CallBackFunction function;

    public void setFunction(CallBackFunction function) {
        this.function = function;
    }

    public CallBackFunction getFunction() {
        return function;
    }
}
