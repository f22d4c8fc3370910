/*
 * Carries a device state change message as String event data, set at construction.
 */
package com.midelia.zhwy.event;

import com.selrorel.lib.core.event.LoveEvent;

/**
 * @desc 设备状态变更
 */

public class DeviceStateEvent extends LoveEvent<String> {

    public DeviceStateEvent(String msg) {
        setData(msg);
    }
}
