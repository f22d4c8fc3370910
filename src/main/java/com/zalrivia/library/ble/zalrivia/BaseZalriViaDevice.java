/*
 * Turns numeric command codes into queued BLE operations for one device and reports their progress
 * through listeners. sendCmd asks createRunnable for a task. Code 3 goes to the subclass's
 * createUpgradeCommand, and any other code becomes a CommonProcessor built from the subclass's two
 * characteristics. The task is queued on a CmdDispatcher that is shut down when the device
 * disconnects. Each common command's listener is wrapped so the subclass hooks run before the
 * caller's listener, and the verification flag and encryption type kept here back isConnected and
 * getStatus.
 */
package com.zalrivia.library.ble.zalrivia;

import android.support.annotation.NonNull;
import android.util.Log;

import com.zalrivia.library.ble.android.BleCharacteristic;
import com.zalrivia.library.ble.android.BleDevice;
import com.zalrivia.library.ble.android.common.IConnectListener;
import com.zalrivia.library.ble.android.model.BleDeviceModel;
import com.zalrivia.library.ble.zalrivia.a.CmdDispatcher;
import com.zalrivia.library.ble.zalrivia.a.CommonProcessor;
import com.zalrivia.library.ble.zalrivia.a.QueueReader;
import com.zalrivia.library.ble.zalrivia.a.BleWriter;
import com.zalrivia.library.ble.zalrivia.a.Reader;
import com.zalrivia.library.ble.zalrivia.a.Writer2;
import com.zalrivia.library.ble.zalrivia.common.CommandChannel;
import com.zalrivia.library.ble.zalrivia.common.ICmdStateListener;
import com.zalrivia.library.ble.zalrivia.common.ProtocolHead;

import java.io.File;

/*

每一种设备都添加一个子类继承自BaseZalriViaDevice, 实现子类必须要的创建该设备

*/
public abstract class BaseZalriViaDevice extends BleDevice implements CommandChannel {
    private static final String TAG2 = "BaseZalriViaDevice";
    /**
     * Stored as the subclass constructor gives them; the two subclasses pass 26 or 6 for the type
     * and -1 for the flag.
     */
    private int deviceType;
    private int deviceFlag;

    /**
     * Created once in the constructor and shut down in notifyDisconnected; every command runnable
     * from sendCmd goes through it.
     */
    private CmdDispatcher executor;
    private ProtocolHead protocolHead;
    private boolean verified;
    private int encryptType;

    public BaseZalriViaDevice(@NonNull BleDeviceModel model,
                            final int deviceType,
                            final int deviceFlag) {
        super(model);
        this.deviceType = deviceType;
        this.deviceFlag = deviceFlag;
        executor = new CmdDispatcher();
    }

    /**
     * Only listeners passed with the DeviceConnectAdapter type reach the base class's
     * registration, and subclasses rely on this when they cast registered listeners to
     * DeviceConnectAdapter.
     */
    public void addConnectListener(String key, DeviceConnectAdapter listener) {
        super.addConnectListener(key, listener);
    }

    /**
     * Left empty, so a listener passed with the plain IConnectListener type is dropped rather than
     * registered.
     */
    @Override
    public void addConnectListener(String key, IConnectListener listener) {
    }

    @Override
    protected void notifyDisconnected() {
        // The command queue is stopped before the base class reports the disconnect.
        executor.shutdown();
        super.notifyDisconnected();
    }

    /**
     * These four listener methods send fixed codes with no payload: 49, 55, 53 and 57, the same
     * codes ZalriViaBleHelper2 sends from its sync, real-time, clear and pre-upgrade methods.
     */
    @Override
    public void addListener(ICmdStateListener listener) {
        sendCmd(49, listener, null);
    }

    @Override
    public void removeListener(ICmdStateListener listener) {
        sendCmd(55, listener, null);
    }

    @Override
    public void registerListener(ICmdStateListener listener) {
        sendCmd(53, listener, null);
    }

    @Override
    public void unregisterListener(ICmdStateListener listener) {
        sendCmd(57, listener, null);
    }

    @Override
    public boolean isConnected() {
        // Reports the flag set through setVerified rather than the link state; it stays false
        // until a subclass sets it.
        return verified;
    }

    @Override
    public int getStatus() {
        return encryptType;
    }

    public void sendCmd(int cmdType, ICmdStateListener listener, Object addition) {
        Log.e(TAG2, "sendCmd：" + cmdType);

        // When the subclass cannot build a task, for example because a characteristic is null, the
        // caller gets error -1 instead of a queued command.
        Runnable runnable = createRunnable(cmdType, listener, addition);
        if (runnable != null) {
            executor.enqueue(runnable);
        } else {
            if (listener != null) {
                listener.onError(-1, "不支持该命令.");
            }
        }
    }

    private Runnable createRunnable(int cmdType, ICmdStateListener listener, Object addition) {
        // Only code 3 is routed to the subclass's upgrade task; every other code takes the common
        // path.
        return
                3 == cmdType ?
                        createUpgradeCommand(cmdType, listener, addition) :
                        createCommand(cmdType, listener, addition);
    }

    protected Runnable createCommand(int cmdType, ICmdStateListener listener, Object addition) {
        // The writer wraps the characteristic from getReadCharacteristic and the reader wraps the
        // one from getWriteCharacteristic; both must exist or no task is made.
        Writer2 writer = createReadOperation(cmdType);
        Reader reader = createWriteOperation(cmdType);
        if (writer != null && reader != null) {
            return new CommonProcessor(cmdType, wrapListener(cmdType, listener), addition, writer, reader);
        }
        return null;
    }

    protected void setProtocolHead(ProtocolHead head) {
        protocolHead = head;
    }

    protected void setVerified(boolean verified) {
        this.verified = verified;
    }

    protected void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }

    private ICmdStateListener wrapListener(final int cmdType, final ICmdStateListener listener) {
        // Every callback runs the subclass hook first, then the caller's listener if there is one,
        // so a null caller listener still lets the hooks see results.
        return new ICmdStateListener() {
            @Override
            public void onComplete(byte[] bytes) {
                onCmdComplete(cmdType, bytes);
                if (listener != null) {
                    listener.onComplete(bytes);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                onCmdError(cmdType, code, errorMsg);
                if (listener != null) {
                    listener.onError(code, errorMsg);
                }
            }

            @Override
            public void onDataProgress(int progress) {
                onCmdProgress(cmdType, progress);
                if (listener != null) {
                    listener.onDataProgress(progress);
                }
            }

            @Override
            public void onGetCmdHead(ProtocolHead head) {
                // The stored head is replaced on every head callback, before the subclass hook and
                // the caller's listener are called.
                protocolHead = head.clone();

                onCmdHead(cmdType, head);
                if (listener != null) {
                    listener.onGetCmdHead(head);
                }
            }
        };
    }

    /**
     * Empty hooks for subclasses; each receives the command code so one override can handle
     * several commands.
     */
    protected void onCmdComplete(int cmdType, byte[] bytes) {
    }

    protected void onCmdError(int cmdType, int errorCode, String errorMsg) {
    }

    protected void onCmdHead(int cmdType, ProtocolHead head) {
    }

    protected void onCmdProgress(int cmdType, int progress) {
    }

    protected abstract BleCharacteristic getReadCharacteristic(int cmdType);

    /**
     * Returns a Writer2: the characteristic from getReadCharacteristic wrapped in a BleWriter, or
     * null when there is none.
     */
    protected Writer2 createReadOperation(int cmdType) {
        BleCharacteristic characteristic = getReadCharacteristic(cmdType);
        return (characteristic != null) ? new BleWriter(characteristic) : null;
    }

    protected abstract BleCharacteristic getWriteCharacteristic(int cmdType);

    /**
     * Returns a Reader: the characteristic from getWriteCharacteristic wrapped in a QueueReader,
     * or null when there is none.
     */
    protected Reader createWriteOperation(int cmdType) {
        BleCharacteristic characteristic = getWriteCharacteristic(cmdType);
        return (characteristic != null) ? new QueueReader(characteristic) : null;
    }

    /**
     * Receives the addition given to sendCmd; both subclasses here cast it to File and return null
     * when the needed characteristics are missing, which sendCmd reports as error -1.
     */
    protected abstract Runnable createUpgradeCommand(int cmdType, ICmdStateListener listener, Object object);

    /**
     * Plain holder pairing a firmware version string with its file; both fields are
     * package-private.
     */
    public static class FirmwareInfo {
        String version;
        File file;
    }
}
