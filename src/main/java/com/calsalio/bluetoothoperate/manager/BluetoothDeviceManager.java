/*
 * Keeps one process-wide registry of connected Bluetooth devices keyed by MAC address and routes
 * connect, disconnect and command requests to the device stored there. monitor registers a
 * BluetoothDeviceState and starts its connection. read, write and subscribe look the device up by
 * the CmdInfo's MAC and do nothing when it isn't registered. init must run before getContext
 * returns and before monitor's duplicate-connection path, since both read the stored context. The
 * registry map is static, so the singleton and the static disConnectAll share it.
 */
package com.calsalio.bluetoothoperate.manager;

import android.content.Context;

import com.calsalio.bluetoothbase.ViseBluetooth;
import com.calsalio.bluetoothbase.callback.IBleCallback;
import com.calsalio.bluetoothbase.common.State;
import com.calsalio.bluetoothbase.exception.InitiatedException;
import com.calsalio.bluetoothbase.utils.permission.PermissionCheck;
import com.calsalio.bluetoothoperate.R;
import com.calsalio.bluetoothoperate.device.BaseBluetoothDevice;
import com.calsalio.bluetoothoperate.manager.model.BluetoothDeviceState;
import com.calsalio.bluetoothoperate.mode.CmdInfo;
import com.calsalio.bluetoothoperate.mode.HetOpenPlatformCmdInfo;
import com.calsalio.bluetoothoperate.proxy.IHetHistoryListener;
import com.calsalio.log.Logc;

import java.util.HashMap;

public class BluetoothDeviceManager {

    //设备连接实例集合，设备连接实例可看成由 连接的设备、与设备连接的状态、连接设备的回调 组成
    private static HashMap<String, BluetoothDeviceState> connectionMap = new HashMap<>();
    //Android 上下文全局变量
    private Context context;

    /**
     * volatile so that threads going through the double-checked getInstance see a fully
     * constructed instance.
     */
    private static volatile BluetoothDeviceManager deviceManager;

    private BluetoothDeviceManager() {
    }

    /**
     * 断开所有蓝牙连接
     */
    public static void disConnectAll() {
        // The map is a plain HashMap with no locking; monitor adds entries and disconnect or this
        // method removes them.
        for (BluetoothDeviceState unit : connectionMap.values()) {
            // Units not yet DISCONNECT are marked so and their connect callback gets onDisconnect;
            // units already DISCONNECT skip the callback.
            if (unit.getState() != State.DISCONNECT) {
                unit.setState(State.DISCONNECT);
                unit.getConnectCallback().onDisconnect(unit.getBaseBluetoothDevice().getMac());
            }
            // Runs for every unit, including those already marked DISCONNECT.
            unit.getBaseBluetoothDevice().disconnect();
        }
        // Clearing after the loop, not inside it, avoids modifying the map while iterating its
        // values.
        connectionMap.clear();
    }

    /**
     * 获取蓝牙设备管理实例 采用双重加锁单例模式
     *
     * @return 蓝牙设备管理实例
     */
    public static BluetoothDeviceManager getInstance() {
        // The outer null check skips locking once the instance exists; the inner check stops two
        // threads that both passed the outer check from creating two instances.
        if (deviceManager == null) {
            synchronized (BluetoothDeviceManager.class) {
                if (deviceManager == null)
                    deviceManager = new BluetoothDeviceManager();
            }
        }
        return deviceManager;
    }

    /**
     * 与蓝牙设备断开连接
     *
     * @param mac
     */
    public void disconnect(String mac) {
        // 获取蓝牙设备信息
        BaseBluetoothDevice device = getDevice(mac);
        // An unknown MAC is a no-op; unlike disConnectAll, no state change and no onDisconnect
        // callback happen here.
        if (device != null) {
            // 与蓝牙设备断开连接
            device.disconnect();
            // 移除连接map中的数据
            connectionMap.remove(mac);
        }
    }

    /**
     * 获取设备电量
     *
     * @param mac
     * @param callback
     */
    public void getBatteryLevel(String mac, IBleCallback<HetOpenPlatformCmdInfo> callback) {
        // 设置指令信息
        CmdInfo cmdInfo = new HetOpenPlatformCmdInfo(callback).setMac(mac).setCmd(1011);
        // 发送读取电池信息的请求
        read(cmdInfo);
    }

    /**
     * 获取全局变量
     *
     * @return
     */
    public Context getContext() {
        if (context == null)
            throw new NullPointerException("Please init bluetooth sdk");
        return context;
    }

    /**
     * 根据mac地址，获取蓝牙设备信息
     *
     * @param mac
     * @return
     */
    public BaseBluetoothDevice getDevice(String mac) {
        return connectionMap.get(mac) != null ? connectionMap.get(mac).getBaseBluetoothDevice()
                : null;
    }

    /**
     * 获取设备时间
     *
     * @param mac
     * @param callback
     */
    public void getDeviceTime(String mac, IBleCallback<HetOpenPlatformCmdInfo> callback) {
        // Goes through write, whose checkSendPacket needs only the MAC and callback; an
        // unregistered MAC drops the command without invoking the callback.
        CmdInfo cmdInfo = new HetOpenPlatformCmdInfo(callback).setMac(mac).setCmd(34);
        write(cmdInfo);
    }

    /**
     * 获取设备离线历史记录
     *
     * @param mac
     * @param callback
     */
    public void getHistoryData(String mac, IBleCallback<HetOpenPlatformCmdInfo> callback, IHetHistoryListener listener) {
        // The history listener travels in the receivePacket slot of the outgoing CmdInfo.
        CmdInfo cmdInfo = new HetOpenPlatformCmdInfo(callback).setMac(mac).setCmd(49)
                .setReceivePacket(listener);
        write(cmdInfo);
    }

    /**
     * 获取设备实时数据
     *
     * @param mac
     * @param callback
     */
    public void getRealData(String mac, IBleCallback<HetOpenPlatformCmdInfo> callback) {
        CmdInfo cmdInfo = new HetOpenPlatformCmdInfo(callback).setMac(mac).setCmd(55);
        write(cmdInfo);
    }

    /**
     * 获取设备最近一次状态数据
     *
     * @param mac
     * @return
     */
    public byte[] getStatusData(String mac) {
        byte[] data;
        BaseBluetoothDevice device = getDevice(mac);
        // Never returns null: an unknown MAC and a device with no stored status both give an empty
        // array.
        if (device == null) {
            data = new byte[0];
        } else {
            data = device.getStatusData();
            if (data == null) {
                data = new byte[0];
            }
        }
        return data;
    }


    /**
     * 初始化蓝牙设备
     *
     * @param context Android 上下文全局变量
     */
    public void init(Context context) {
        // Only the application context is kept, so an Activity passed in is not retained here;
        // PermissionCheck gets the context exactly as passed.
        this.context = context.getApplicationContext();
        PermissionCheck.init(context);
        ViseBluetooth.getInstance().init(context.getApplicationContext());
    }

    /**
     * 判断该蓝牙设备是否已连接
     *
     * @param mac
     * @return
     */
    public boolean isConnected(String mac) {
        // True only when an entry exists and its device itself reports connected; a registered
        // device that has dropped its link gives false.
        return connectionMap.get(mac) != null &&
                connectionMap.get(mac).getBaseBluetoothDevice().isConnected();
    }

    /**
     * 存储连接设备、连接的状态、回调接口等数据信息
     * 连接设备，并监听设备连接状态
     *
     * @param state
     */
    public void monitor(BluetoothDeviceState state) {
        // 检查设备信息
        state.checkValid();
        // 判断该设备是否已连接
        if (!connectionMap.containsKey(state.getBaseBluetoothDevice().getMac())) {
            // 将设备信息放入连接设备的map
            connectionMap.put(state.getBaseBluetoothDevice().getMac(), state);
            // The entry is already in the map, so a second monitor for this MAC is rejected even
            // while this connection is still in progress. The timeout goes to the ViseBluetooth
            // instance rather than to the device, and 0 means the 20000 ms default: 0 gives 20000,
            // 15000 stays 15000.
            int timeout = state.getConnectTimeOut();
            // 如果连接超时时间为0，则设为20000ms
            if (timeout != 0)
                ViseBluetooth.getInstance().setConnectTimeout(timeout);
            else
                ViseBluetooth.getInstance().setConnectTimeout(20000);
            // 设置重连次数
            state.getBaseBluetoothDevice().setMaxReconnectTimes(state.getMaxReconnectTimes())
                    .setConnectStatusCallback(state.getConnectStatusCallback())
                    // 连接调用的接口
                    .connect(state.getConnectCallback());
        } else {
            // Any MAC already in the map is rejected through onConnectFailure, whatever its
            // connection state; this path reads the context set by init.
            Logc.e("device connected already");
            state.getConnectCallback().onConnectFailure(new InitiatedException()
                    .setDescription(context.getString(R.string.common_already_connected)));
        }
    }

    public void read(CmdInfo cmdInfo) {
        // Throws NullPointerException for a missing MAC, a zero cmd or a missing callback before
        // any lookup.
        cmdInfo.checkReadPacket();
        BaseBluetoothDevice device = getDevice(cmdInfo.getMac());
        // An unregistered MAC drops the command, and its callback is never invoked.
        if (device != null) {
            device.read(cmdInfo);
        }
    }

    public void subscribe(CmdInfo cmdInfo) {
        // Unlike read and write there is no validation; a null MAC or an unknown device simply
        // returns.
        if (cmdInfo.getMac() != null) {
            BluetoothDeviceState unit = connectionMap.get(cmdInfo.getMac());
            if (unit != null) {
                unit.getBaseBluetoothDevice().subscribe(cmdInfo);
            }
        }
    }

    public void write(CmdInfo cmdInfo) {
        // Requires the MAC and callback but not cmd, so a send with cmd 0 passes.
        cmdInfo.checkSendPacket();
        BaseBluetoothDevice device = getDevice(cmdInfo.getMac());
        if (device != null) {
            device.send(cmdInfo);
        }
    }
}
