/*
 * Wraps a JumpPushPopupDetailsBean as the event's data, handing the given bean to setData as is
 * without a null check.
 */
package com.midelia.zhwy.event;

import com.selrorel.lib.core.event.LoveEvent;
import com.midelia.zhwy.data.ro.JumpPushPopupDetailsBean;

public class JumpPushPopupDetailsFilterEvent extends LoveEvent<JumpPushPopupDetailsBean>{

    public JumpPushPopupDetailsFilterEvent(JumpPushPopupDetailsBean data) {
        setData(data);
    }
}
