/*
 * Reports the init result: the ready BleTask on success, or an error code string on failure.
 */
package com.calsalio.bluetoothoperate.init;

import com.calsalio.bluetoothoperate.task.BleTask;

public interface InitCallback {
    void onInitSuccess(BleTask bleTask);
    void onInitFail(String errCode);
}
