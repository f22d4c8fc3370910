/*
 * Carries a tab badge count as a String in the event's data.
 */
package com.midelia.zhwy.event;

import com.selrorel.lib.core.event.LoveEvent;

/**
 * @desc 设置徽章数量
 */

public class SetTabBadgeEvent extends LoveEvent<String> {

    public SetTabBadgeEvent(String msg) {
        setData(msg);
    }
}
