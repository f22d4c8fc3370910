/*
 * Carries a network state by storing the constructor's int as the event's Integer data.
 */
package com.midelia.zhwy.event;

import com.selrorel.lib.core.event.LoveEvent;

/**
 * @desc 网络状态变更
 */

public class NetEvent  extends LoveEvent<Integer> {
    
    private int state;

    public NetEvent(int state) {
        setData(state);
    }
}
