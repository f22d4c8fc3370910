/*
 * Device type 26 picks its command characteristics from service ff12 after connecting and enables
 * notifications on ff02. It builds firmware-upgrade tasks from a separate upgrade service. The
 * base class wraps ff01 as the command writer and ff02 as the reader, and protocol heads from
 * commands update the encryption type and are reported to connect listeners.
 */
package com.zalrivia.library.ble.zalrivia;

import android.support.annotation.NonNull;
import android.util.Log;

import com.zalrivia.library.ble.android.BleCharacteristic;
import com.zalrivia.library.ble.android.BleService;
import com.zalrivia.library.ble.android.common.IConnectListener;
import com.zalrivia.library.ble.android.model.BleDeviceModel;
import com.zalrivia.library.ble.zalrivia.a.BleWriter;
import com.zalrivia.library.ble.zalrivia.a.Dev26UpgradeTask;
import com.zalrivia.library.ble.zalrivia.common.ICmdStateListener;
import com.zalrivia.library.ble.zalrivia.common.ProtocolHead;

import java.io.File;
import java.util.Map;

public class ZalriViaDevice26 extends BaseZalriViaDevice {
    private static final String TAG3 = "CSleepDevice26";

    BleCharacteristic notifyCharacteristic;
    BleCharacteristic writeCharacteristic;

    public ZalriViaDevice26(@NonNull BleDeviceModel model) {
        super(model, 26, -1);
    }

    /**
     * 从服务中取出收发命令用的Characteristic
     */
    @Override
    protected void notifyConnectSuccess() {
        // Both fields stay null when the service or a characteristic is missing; createCommand
        // then makes no task, so commands fail with error -1.
        BleService service;
        //获取ff01 Characteristic
        service = this.getService("0000ff12-0000-1000-8000-00805f9b34fb");
        if (service != null) {
            notifyCharacteristic = service.getCharacteristic("0000ff01-0000-1000-8000-00805f9b34fb");
        }
        //获取ff02 Characteristic并开启通知
        service = this.getService("0000ff12-0000-1000-8000-00805f9b34fb");
        if (service != null) {
            writeCharacteristic = service.getCharacteristic("0000ff02-0000-1000-8000-00805f9b34fb");
            if (writeCharacteristic != null) {
                // Notifications are enabled on ff02 because the base class reads command replies
                // from it through a QueueReader.
                writeCharacteristic.setNotification(true);
            }
        }

        // The base handling runs only after both fields are filled in.
        super.notifyConnectSuccess();
    }

    @Override
    protected BleCharacteristic getReadCharacteristic(int cmdType) {
        // The same characteristic is returned for every command code.
        return notifyCharacteristic;
    }

    @Override
    protected BleCharacteristic getWriteCharacteristic(int cmdType) {
        return writeCharacteristic;
    }

    @Override
    public boolean isConnected() {
        // Always false for this device type, whatever setVerified has stored.
        return false;
    }

    @Override
    protected Runnable createUpgradeCommand(int cmdType, ICmdStateListener listener, Object object) {
        final String identifyUuid = "f000ffc1-0451-4000-b000-000000000000";
        final String blockUuid = "f000ffc2-0451-4000-b000-000000000000";
        Dev26UpgradeTask upgradeCmd = null;

        // Returns null, which sendCmd reports as error -1, when the upgrade service or either of
        // its two characteristics is missing; the log covers only the missing-characteristic case.
        BleService service = getService("f000ffc0-0451-4000-b000-000000000000");
        if (service != null) {
            BleCharacteristic writeIdentify = service.getCharacteristic(identifyUuid);
            BleCharacteristic writeBlocks = service.getCharacteristic(blockUuid);
            if (writeIdentify != null && writeBlocks != null) {
                BleWriter identifyWriter = new BleWriter(writeIdentify);
                BleWriter blockWriter = new BleWriter(writeBlocks);
                // The payload is cast to File; ZalriViaBleHelper2 sends the upgrade file as the
                // payload of command 3.
                upgradeCmd = new Dev26UpgradeTask(((File) object), listener, identifyWriter, blockWriter);
            } else {
                Log.e(TAG3, "获取不到升级属性:writeIdentify=" + writeIdentify + ", writeBlock=" + writeBlocks);
            }
        }
        return upgradeCmd;
    }

    @Override
    protected void onCmdHead(int cmdType, ProtocolHead head) {
        // Every head updates the stored encryption type, and connect listeners are then told about
        // it with verified always false.
        setEncryptType(head.getEncryptType());

        // The cast below holds for listeners added through the base class's DeviceConnectAdapter
        // overload.
        Map<String, IConnectListener> listeners = getConnectListeners();
        if (listeners != null) {
            for (IConnectListener listener : listeners.values()) {
                ((DeviceConnectAdapter) listener).onEncryptChanged(false, head.getEncryptType());
            }
        }
    }
}
