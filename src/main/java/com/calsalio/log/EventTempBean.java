package com.calsalio.log;

/**
 * An event that has started and not yet stopped: its id and start time in milliseconds.
 */
public class EventTempBean {
    private String eventId;
    /**
     * In milliseconds; 0 until set.
     */
    private long eventStartTime;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public long getEventStartTime() {
        return eventStartTime;
    }

    public void setEventStartTime(long eventStartTime) {
        this.eventStartTime = eventStartTime;
    }
}
