package com.selrorel.lib.core.event;

/**
 * Base of the events posted on {@link com.selrorel.lib.core.LoveBus}: carries one payload.
 */
public class LoveEvent<T> {

    private T data;

    /**
     * The payload stays null until setData is called.
     */
    public LoveEvent() {
    }

    public LoveEvent(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
