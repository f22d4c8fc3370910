/*
 * Device type 6 uses the same ff12 characteristics for commands and for firmware upgrades, writing
 * through a BleWriter on ff01 and reading through a QueueReader on ff02. Completed replies to
 * command 55 set the verified flag and the encryption type, which back isConnected and getStatus,
 * and the new state is reported to connect listeners.
 */
package com.zalrivia.library.ble.zalrivia;

import android.support.annotation.NonNull;

import com.zalrivia.library.ble.android.BleCharacteristic;
import com.zalrivia.library.ble.android.common.IConnectListener;
import com.zalrivia.library.ble.android.model.BleDeviceModel;
import com.zalrivia.library.ble.zalrivia.a.BleWriter;
import com.zalrivia.library.ble.zalrivia.a.Dev6UpgradeTask;
import com.zalrivia.library.ble.zalrivia.a.QueueReader;
import com.zalrivia.library.ble.zalrivia.common.ICmdStateListener;

import java.io.File;
import java.util.Map;

public class ZalriViaDevice6 extends BaseZalriViaDevice {
    private static final String TAG4 = "CSleepDevice6";
    BleCharacteristic notifyCharacteristic;
    BleCharacteristic writeCharacteristic;

    public ZalriViaDevice6(@NonNull BleDeviceModel model) {
        super(model, 6, -1);
    }

    /**
     * 从服务中取出收发命令用的Characteristic
     */
    @Override
    protected void notifyConnectSuccess() {
        //获取ff01 Characteristic
        if (this.getService("0000ff12-0000-1000-8000-00805f9b34fb") != null) {
            // Same service and characteristic layout as ZalriViaDevice26: ff01 is used for reading
            // and ff02 for writing with notifications.
            notifyCharacteristic = this.getService("0000ff12-0000-1000-8000-00805f9b34fb").getCharacteristic("0000ff01-0000-1000-8000-00805f9b34fb");
        }
        //获取ff02 Characteristic并开启通知
        if (this.getService("0000ff12-0000-1000-8000-00805f9b34fb") != null) {
            writeCharacteristic = this.getService("0000ff12-0000-1000-8000-00805f9b34fb").getCharacteristic("0000ff02-0000-1000-8000-00805f9b34fb");
            // Notifications on ff02 let the QueueReaders built from it, for both command and
            // upgrade tasks, receive replies.
            writeCharacteristic.setNotification(true);
        }

        super.notifyConnectSuccess();
    }

    @Override
    protected BleCharacteristic getReadCharacteristic(final int cmdType) {
        return notifyCharacteristic;
    }

    @Override
    protected BleCharacteristic getWriteCharacteristic(final int cmdType) {
        return writeCharacteristic;
    }

    @Override
    protected Runnable createUpgradeCommand(int cmdType, ICmdStateListener listener, Object object) {
        // Upgrades reuse the command characteristics, so no task is made until both were found on
        // connect; sendCmd turns the null into error -1.
        if (notifyCharacteristic != null && writeCharacteristic != null) {
            BleWriter bleWriter = new BleWriter(notifyCharacteristic);
            Dev6UpgradeTask upgradeCommand = new Dev6UpgradeTask(((File) object), listener, bleWriter, new QueueReader(writeCharacteristic));
            return upgradeCommand;
        }
        return null;
    }

    @Override
    protected void onCmdComplete(int cmdType, byte[] bytes) {
        // Only command 55 is inspected, and replies shorter than five bytes change nothing.
        if (cmdType == 55) {
            if (bytes.length >= 5) {
                // The fifth byte carries the state. Example: 0xFF reads as the signed byte -1,
                // giving verified true and encryption type -1, while 0x02 gives verified false and
                // encryption type 2.
                boolean verified = bytes[4] == -1;
                byte encryptType = verified ? -1 : bytes[4];

                // Because the base isConnected returns this flag, it reports true only after a
                // reply whose fifth byte is 0xFF.
                setVerified(verified);
                setEncryptType(encryptType);

                // Each connect listener is cast to DeviceConnectAdapter and told the new verified
                // flag and encryption type.
                Map<String, IConnectListener> listeners = getConnectListeners();
                if (listeners != null) {
                    for (IConnectListener listener : listeners.values()) {
                        ((DeviceConnectAdapter)listener).onEncryptChanged(verified, encryptType);
                    }
                }
            }
        }
    }
}
