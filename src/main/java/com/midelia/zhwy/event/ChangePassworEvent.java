/*
 * Carries a Boolean completion flag as the event's data, set once in the constructor.
 */
package com.midelia.zhwy.event;

import com.selrorel.lib.core.event.LoveEvent;

/**
 * @desc 修改密码完成
 */

public class ChangePassworEvent extends LoveEvent<Boolean> {

    public ChangePassworEvent(boolean isComplete) {
        setData(isComplete);
    }
}
