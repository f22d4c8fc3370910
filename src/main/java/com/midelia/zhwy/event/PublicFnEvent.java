/*
 * Carries a String command for the app's shared pages as event data.
 */
package com.midelia.zhwy.event;

import com.selrorel.lib.core.event.LoveEvent;

/**
 * @Introduction: 控制App公共页面事件
 */

public class PublicFnEvent  extends LoveEvent<String>{

    public PublicFnEvent(String data) {
        setData(data);
    }
}
