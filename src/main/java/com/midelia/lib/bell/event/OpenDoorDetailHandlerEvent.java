package com.midelia.lib.bell.event;

import com.selrorel.lib.core.event.LoveEvent;

/**
 * The screen of the door guard (or door camera) devId is open: the guard is to be connected.
 */
public class OpenDoorDetailHandlerEvent extends LoveEvent<String> {

    private final String devId;

    public OpenDoorDetailHandlerEvent(String devId) {
        // The id is both the event's payload and kept for getDevId.
        super(devId);
        this.devId = devId;
    }

    public String getDevId() {
        return devId;
    }
}
