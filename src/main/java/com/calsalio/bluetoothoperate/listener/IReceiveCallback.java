package com.calsalio.bluetoothoperate.listener;

/**
 * Receives what a device reports, with the type of the report.
 */
public interface IReceiveCallback<T> {
    void onReceive(T data, int type);

    /**
     * Called instead of onReceive; msg and code describe the failure.
     */
    void onReceiveFail(String msg, int code);
}
