package com.calsalio.bluetoothoperate.proxy;

/**
 * Result of a history sync of a {@link com.calsalio.bluetoothoperate.device.HetPubBleDevice}.
 */
public interface IHistoryDataListener {
    void receiveFinish(byte[] data);

    void onFail(String msg, int code);
}
