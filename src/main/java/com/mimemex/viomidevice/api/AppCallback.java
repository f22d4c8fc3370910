package com.mimemex.viomidevice.api;

/**
 * Result of one operation of the device library.
 */
public interface AppCallback<T> {
    /**
     * data may be null. Operations with nothing to return pass null.
     */
    void onSuccess(T data);

    void onFail(int errorCode, String msg);
}
