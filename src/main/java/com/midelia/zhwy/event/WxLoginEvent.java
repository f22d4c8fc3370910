/*
 * Carries a String payload as event data for a successful WeChat login.
 */
package com.midelia.zhwy.event;

import com.selrorel.lib.core.event.LoveEvent;

/**
 * @desc 微信登陆成功
 */

public class WxLoginEvent extends LoveEvent<String> {

    public WxLoginEvent(String msg) {
        setData(msg);
    }
}
