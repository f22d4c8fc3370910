/*
 * Event whose String data is the message passed to its constructor.
 */
package com.midelia.zhwy.event;

import com.selrorel.lib.core.event.LoveEvent;

public class ChoiceTabEvent extends LoveEvent<String> {

    public ChoiceTabEvent(String msg) {
        setData(msg);
    }
}
