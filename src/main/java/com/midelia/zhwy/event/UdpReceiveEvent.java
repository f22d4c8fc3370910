/*
 * Carries a received UDP message as String event data, set at construction.
 */
package com.midelia.zhwy.event;

import com.selrorel.lib.core.event.LoveEvent;

public class UdpReceiveEvent extends LoveEvent<String> {

    public UdpReceiveEvent(String msg) {
        setData(msg);
    }
}
