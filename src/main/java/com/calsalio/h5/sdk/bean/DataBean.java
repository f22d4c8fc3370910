package com.calsalio.h5.sdk.bean;

/**
 * Data handed to an H5 page with its kind: type 0 configuration, 1 run or error data.
 */
public class DataBean<T> {
    private T data;
    /**
     * Tells the page how to read data: 0 for configuration, 1 for run or error data.
     */
    private int type;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
