/*
 * Carries the current family as a String, stored as event data at construction.
 */
package com.midelia.zhwy.event;

import com.selrorel.lib.core.event.LoveEvent;

/**
 * @desc 设置当前家庭
 */

public class CurrentFamilyEvent extends LoveEvent<String> {

    public CurrentFamilyEvent(String msg) {
        setData(msg);
    }
}
