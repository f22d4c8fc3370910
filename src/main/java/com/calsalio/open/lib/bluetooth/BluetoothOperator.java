/*
 * Static entry points for Bluetooth work on a device picked by its MAC address, all routed through
 * the BluetoothDeviceManager singleton. connect builds a device state that carries the connect
 * callback and hands it to the manager to monitor. The write and read methods wrap the MAC, a
 * command number and the IBleCallback in a HetOpenPlatformCmdInfo and pass it to the manager, and
 * disconnect2 asks the manager to drop the link for that MAC.
 */
package com.calsalio.open.lib.bluetooth;

import com.calsalio.bluetoothbase.callback.IBleCallback;
import com.calsalio.bluetoothbase.callback.IConnectCallback;
import com.calsalio.bluetoothoperate.device.HetOpenPlatformBluetoothDevice;
import com.calsalio.bluetoothoperate.manager.BluetoothDeviceManager;
import com.calsalio.bluetoothoperate.manager.model.BluetoothDeviceState;
import com.calsalio.bluetoothoperate.mode.CmdInfo;
import com.calsalio.bluetoothoperate.mode.HetOpenPlatformCmdInfo;
import com.calsalio.bluetoothoperate.proxy.IHetHistoryListener;

public class BluetoothOperator {

    /**
     * @param mac     蓝牙设备的mac地址
     * @param connectCallback connectcallback的回调
     */
    public static void connect(String mac, IConnectCallback connectCallback) {

        // A new device object and state are built on every call, and connectCallback is attached
        // to the state before it reaches the manager.
        HetOpenPlatformBluetoothDevice hetOpenPlatformBluetoothDevice = new HetOpenPlatformBluetoothDevice(mac);
        BluetoothDeviceState bluetoothDeviceState = new BluetoothDeviceState(hetOpenPlatformBluetoothDevice)
                .setConnectCallback(connectCallback);
        BluetoothDeviceManager.getInstance().monitor(bluetoothDeviceState);
    }

    /**
     * 通过mac地址 对连接进行取消
     */
    public static void disconnect2(String mac) {

        BluetoothDeviceManager.getInstance().disconnect(mac);
    }

    public static void write2(String mac, int cmd, IBleCallback iBleCallback) {

        CmdInfo hetOpenPlatformCmdInfo = new HetOpenPlatformCmdInfo(iBleCallback)
                .setMac(mac)
                .setCmd(cmd);

        BluetoothDeviceManager.getInstance().write(
                hetOpenPlatformCmdInfo
        );
    }

    public static void writeWithListener(String mac, int cmd, IBleCallback iBleCallback, IHetHistoryListener historyListener) {

        // Same as write2, but historyListener is also attached to the command as its
        // receive-packet listener.
        CmdInfo hetOpenPlatformCmdInfo = new HetOpenPlatformCmdInfo(iBleCallback)
                .setMac(mac)
                .setCmd(cmd)
                .setReceivePacket(historyListener);

        BluetoothDeviceManager.getInstance().write(
                hetOpenPlatformCmdInfo
        );
    }

    /**
     * Same as write2, plus sendPram set as the command's send parameter.
     */
    public static void writeWithParameter(String mac, int cmd, byte[] sendPram, IBleCallback iBleCallback) {

        CmdInfo hetOpenPlatformCmdInfo = new HetOpenPlatformCmdInfo(iBleCallback)
                .setMac(mac)
                .setSendParameter(sendPram)
                .setCmd(cmd);

        BluetoothDeviceManager.getInstance().write(
                hetOpenPlatformCmdInfo
        );
    }

    /**
     * Builds the command the same way as write2 but submits it through the manager's read path
     * instead of write.
     */
    public static void read2(String mac, int cmd, IBleCallback iBleCallback) {

        CmdInfo hetOpenPlatformCmdInfo = new HetOpenPlatformCmdInfo(iBleCallback)
                .setMac(mac)
                .setCmd(cmd);


        BluetoothDeviceManager.getInstance().read(
                hetOpenPlatformCmdInfo
        );
    }

}
