/*
 * Makes one read per call. Without a characteristic from init, the command's callback fails at
 * once with an InitiatedException tagged with the command. Otherwise the value is stored on the
 * command, and the command itself is reported as success together with its cmd.
 */
package com.calsalio.bluetoothoperate.task;

import com.calsalio.bluetoothbase.callback.IBleCallback;
import com.calsalio.bluetoothbase.exception.BleException;
import com.calsalio.bluetoothbase.exception.InitiatedException;
import com.calsalio.bluetoothoperate.mode.CmdInfo;

/**
 * Reads the characteristic; the command's callback receives the command with the value as its
 * received packet and raw data.
 */
public class ReadTask extends BleTask {

    public ReadTask(PipeInfo pipeInfo) {
        super(pipeInfo);
    }

    @SuppressWarnings("unchecked")
    public void read(final CmdInfo cmdInfo) {
        final IBleCallback callback = cmdInfo.getBleTaskCallback();
        // This also covers a task that was never initialised, or one that was cleared after a
        // disconnect, since clear sets the characteristic to null.
        if (characteristic == null) {
            if (callback != null) {
                callback.onFailure(new InitiatedException().setTag(cmdInfo));
            }
            return;
        }
        viseBluetooth.readCharacteristic(characteristic, new IBleCallback<byte[]>() {
            @Override
            public void onSuccess(byte[] data, int type) {
                // The same array is stored as both raw data and received packet; no copy is made
                // here.
                cmdInfo.setRawData(data);
                cmdInfo.setReceivePacket(data);
                if (callback != null) {
                    callback.onSuccess(cmdInfo, cmdInfo.getCmd());
                }
            }

            @Override
            public void onFailure(BleException exception) {
                if (callback != null) {
                    callback.onFailure(exception.setTag(cmdInfo));
                }
            }
        });
    }
}
