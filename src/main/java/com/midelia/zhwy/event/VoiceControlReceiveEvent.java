/*
 * Carries a received voice control message as String event data.
 */
package com.midelia.zhwy.event;

import com.selrorel.lib.core.event.LoveEvent;

/**
 * @desc 语音控制接收事件
 */

public class VoiceControlReceiveEvent extends LoveEvent<String> {

    public VoiceControlReceiveEvent(String msg) {
        setData(msg);
    }
}
