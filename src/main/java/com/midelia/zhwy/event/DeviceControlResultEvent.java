/*
 * Carries a device control result as a String in the event's data.
 */
package com.midelia.zhwy.event;

import com.selrorel.lib.core.event.LoveEvent;

/**
 * @desc 设备控制结果
 */

public class DeviceControlResultEvent extends LoveEvent<String> {

    public DeviceControlResultEvent(String msg) {
        setData(msg);
    }
}
