/*
 * Holds an int IM status in its own field, set after construction, instead of in the untyped
 * LoveEvent data.
 */
package com.midelia.zhwy.event;

import com.selrorel.lib.core.event.LoveEvent;

/**
 * @Introduction: im状态变更事件
 */

public class ImStatusChangeEvent extends LoveEvent{

    private int imStatus;

    public void setImStatus(int imStatus) {
        this.imStatus = imStatus;
    }

    public int getImStatus() {
        return imStatus;
    }
}
