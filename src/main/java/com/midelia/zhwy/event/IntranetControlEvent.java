/*
 * Carries a LAN device state as Integer event data, boxing the int through setData.
 */
package com.midelia.zhwy.event;

import com.selrorel.lib.core.event.LoveEvent;

/**
 * @Introduction: 局域网设备状态
 */

public class IntranetControlEvent extends LoveEvent<Integer>{

    public IntranetControlEvent(int state) {
        setData(state);
    }
}
