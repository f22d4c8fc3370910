package com.calsalio.bluetoothoperate.proxy;

/**
 * Progress and result of a history sync: percent done, all records at the end, or the failure.
 */
public interface IHetHistoryListener {
    void onProgress(int progress);

    void receiveFinish(byte[] data);

    void onFail(String msg);
}
