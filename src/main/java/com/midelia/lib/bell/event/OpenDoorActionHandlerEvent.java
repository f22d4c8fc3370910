package com.midelia.lib.bell.event;

import com.selrorel.lib.core.event.LoveEvent;

/**
 * The user asks to open the door of the door guard (or door camera) devId.
 */
public class OpenDoorActionHandlerEvent extends LoveEvent<String> {

    private final String devId;

    public OpenDoorActionHandlerEvent(String devId) {
        // The id is both the event's payload and kept for getDevId.
        super(devId);
        this.devId = devId;
    }

    public String getDevId() {
        return devId;
    }
}
