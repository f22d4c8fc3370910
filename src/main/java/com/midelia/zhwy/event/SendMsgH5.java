/*
 * Carries a String message as event data, set in the constructor.
 */
package com.midelia.zhwy.event;

import com.selrorel.lib.core.event.LoveEvent;

public class SendMsgH5 extends LoveEvent<String> {

    public SendMsgH5(String msg) {
        setData(msg);
    }
}
