/*
 * Stores the given String message as event data when constructed.
 */
package com.midelia.zhwy.event;

import com.selrorel.lib.core.event.LoveEvent;

public class VideoLiveEvent extends LoveEvent<String> {

    public VideoLiveEvent(String msg) {
        setData(msg);
    }
}
