package com.calsalio.bluetoothoperate.listener;

/**
 * Result of a command sent to a device.
 */
public interface ISendCallback<T> {
    void onSendSuccess(T data, int code);

    /**
     * Called instead of onSendSuccess; msg and code describe the failure.
     */
    void onSendFail(String msg, int code);
}
