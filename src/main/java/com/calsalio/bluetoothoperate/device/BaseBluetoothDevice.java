/*
 * Drives the connection of one BLE device, identified by its MAC address, through permission
 * checks, retries and per-task setup. connect resets the retry budget and runs dealWithConnect,
 * whose permission outcome either reports a denial or calls connectByMac with this object as the
 * callback. onConnectSuccess stores the gatt and posts MSG_REGISTER, which copies the registered
 * BleTasks into pipeCacheQueue. init then starts one task at a time, each task's onInitSuccess
 * posting MSG_INIT for the next, and an empty cache marks the device connected. Failures and
 * disconnects spend the retry count and post MSG_CONNECT until it runs out, while state changes go
 * as ConnectState codes to the optional status callback.
 */
package com.calsalio.bluetoothoperate.device;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import com.calsalio.bluetoothbase.ViseBluetooth;
import com.calsalio.bluetoothbase.callback.IConnectCallback;
import com.calsalio.bluetoothbase.callback.IConnectStatusCallback;
import com.calsalio.bluetoothbase.callback.IDeviceConnectCallback;
import com.calsalio.bluetoothbase.callback.parser.Parser;
import com.calsalio.bluetoothbase.common.ConnectState;
import com.calsalio.bluetoothbase.common.State;
import com.calsalio.bluetoothbase.exception.BleException;
import com.calsalio.bluetoothbase.exception.InitiatedException;
import com.calsalio.bluetoothbase.utils.permission.PermissionCheck;
import com.calsalio.bluetoothoperate.R;
import com.calsalio.bluetoothoperate.init.InitCallback;
import com.calsalio.bluetoothoperate.task.BleTask;
import com.calsalio.bluetoothoperate.manager.BluetoothDeviceManager;
import com.calsalio.bluetoothoperate.mode.CmdInfo;
import com.calsalio.log.Logc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;

import rx.functions.Action1;

public abstract class BaseBluetoothDevice implements IConnectCallback, InitCallback {
    /**
     * Tasks added by registerPipe, in registration order. It is never drained, so every connection
     * initialises all of them again.
     */
    public Queue<BleTask> pipeQueue = new LinkedList<>();
    /**
     * Working copy of pipeQueue that init consumes, one task per step.
     */
    public Queue<BleTask> pipeCacheQueue = new LinkedList<>();
    /**
     * Registered tasks keyed by address, used here to reject duplicates in registerPipe.
     */
    public HashMap<String, BleTask> devicePipes = new HashMap<>();

    private static final int MSG_INIT = 11;
    private static final int MSG_CONNECT = 12;
    private static final int MSG_CHECK_BLUETOOTH = 13;
    private static final int MSG_REGISTER = 14;
    protected Parser parser;//解析器

    protected String mac;
    private BluetoothGatt gatt;
    private Handler handler;
    protected byte[] statusData;
    /**
     * Also makes the MSG_CONNECT handler ignore reconnects that onDisconnect still queues.
     */
    protected boolean intentionalDisconnect = false;//主动断开了ble，不需要重连

    protected State state = State.DISCONNECT;
    /**
     * Default retry budget, also used by setMaxReconnectTimes when given a negative value.
     */
    private static int MAX_RECONNECT_TIMES = 3;// 最大重连次数
    private int mCustomRetry = MAX_RECONNECT_TIMES; //设置最大重连次数

    /**
     * Zero means no MTU request on connection; only setMtu changes it.
     */
    private int mtu;
    private IConnectStatusCallback iConnectStatusCallback;
    /**
     * Counted down by onConnectFailure and onDisconnect, and reset to mCustomRetry by connect and
     * onConnectSuccess.
     */
    private int retry = MAX_RECONNECT_TIMES; //当前剩余重连次数
    private IConnectCallback iConnectCallback;
    protected ArrayList<CmdInfo> subscribers = new ArrayList<>();

    public BaseBluetoothDevice(@NonNull String mac) {
        this.mac = mac;
        // Bound to the looper of the constructing thread, so the device must be created on a
        // thread that has one. All messages and posted callbacks run there.
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_INIT:
                        init(gatt);
                        break;
                    // Copying keeps pipeQueue intact while init consumes the cache, so a reconnect
                    // sets up the same tasks again.
                    case MSG_REGISTER:
                        getAvailableServices(gatt);
                        pipeCacheQueue.clear();
                        pipeCacheQueue.addAll(pipeQueue);
                        init(gatt);
                        break;
                    case MSG_CONNECT:
                        // Drops reconnects that were queued before disconnect() was called.
                        if (!intentionalDisconnect) {
                            Logc.e("robin:--------connect-------");
                            dealWithConnect();
                        }
                        break;
                    case MSG_CHECK_BLUETOOTH:
                        dealWithConnect();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    // 子类可重写以获取可用服务
    protected void getAvailableServices(BluetoothGatt gatt) {

    }

    private void dealWithConnect() {
        // Registers one action per PermissionCheck outcome key and then runs the check. The three
        // denial keys report a message through onDenied; only bluetooth_ready reports CONNECTING
        // and opens the connection.
        PermissionCheck.getInstance().with("bluetooth_deny", new Action1<Object>() {
            @Override
            public void call(Object o) {
                onDenied(BluetoothDeviceManager.getInstance().getContext().getString(R.string.common_bluetooth_deny_permission));
            }
        });
        PermissionCheck.getInstance().with("defy_open_bluetooth", new Action1<Object>() {
            @Override
            public void call(Object o) {
                onDenied(BluetoothDeviceManager.getInstance().getContext().getString(R.string.common_bluetooth_deny_permission));
            }
        });
        PermissionCheck.getInstance().with("defy_open_gps", new Action1<Object>() {
            @Override
            public void call(Object o) {
                onDenied(BluetoothDeviceManager.getInstance().getContext().getString(R.string.common_deny_gps_permission));
            }
        });
        PermissionCheck.getInstance().with("bluetooth_ready", new Action1<Object>() {
            @Override
            public void call(Object o) {
                subscriberToObserver(ConnectState.CONNECTING);
                ViseBluetooth.getInstance().connectByMac(mac, false, BaseBluetoothDevice.this);
            }
        });
        PermissionCheck.getInstance().check();
    }

    /**
     * 开始连接
     */
    public void connect(IConnectCallback iConnectCallback) {
        // Clearing the flag and restoring the budget lets a device stopped by disconnect() or out
        // of retries connect again.
        intentionalDisconnect = false;
        retry = mCustomRetry; //设置最大重连次数
        this.iConnectCallback = iConnectCallback;
        state = State.CONNECT_PROCESS;
        Logc.e("robin:--------first connect-------");
        subscriberToObserver(ConnectState.UNCONNECTED);
        //连接
        dealWithConnect();


    }

    /**
     * 开始连接
     */
    public void connect(IConnectCallback iConnectCallback, int timeOut) {
        intentionalDisconnect = false;
        retry = mCustomRetry; //设置最大重连次数
        this.iConnectCallback = iConnectCallback;
        state = State.CONNECT_PROCESS;
        // The timeout is set through ViseBluetooth.getInstance() rather than on this device; zero
        // or a negative value leaves it unchanged.
        if (timeOut > 0) {
            ViseBluetooth.getInstance().setConnectTimeout(timeOut); //设置连接超时时间
        }
        Logc.e("robin:--------first connect-------");
        subscriberToObserver(ConnectState.UNCONNECTED);
        //连接
        dealWithConnect();

    }


    /**
     * 释放蓝牙连接
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void disconnect() {
        // Set first so that the onDisconnect this causes does not lead to a reconnect.
        intentionalDisconnect = true;
        if (gatt != null) {
            gatt.disconnect();
        }
        ViseBluetooth.getInstance().release();
    }

    public void disConnectDeviceByMac() {
        BluetoothDeviceManager.getInstance().disconnect(mac);
    }

    protected void reConnect() {
        // Ignored while a connection is in progress or established. Unlike connect, it keeps the
        // current retry count.
        if (state != State.CONNECT_PROCESS && state != State.CONNECT_SUCCESS) {
            //重连
            state = State.CONNECT_PROCESS;
            Logc.e("robin:--------reconnect----------");
            subscriberToObserver(ConnectState.UNCONNECTED);
            intentionalDisconnect = false;
            dealWithConnect();

        }
    }

    /**
     * 初始化
     */
    protected void init(BluetoothGatt gatt) {
        // Each call either starts the next task, whose success returns through onInitSuccess as
        // another MSG_INIT, or marks the device connected once the cache is empty. With two tasks
        // the sequence is init, task 1, init, task 2, init, success.
        if (pipeCacheQueue.isEmpty()) {
            state = State.CONNECT_SUCCESS;
            subscriberToObserver(ConnectState.CONNECTED);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (iConnectCallback != null) {
                        ViseBluetooth.getInstance().stopConnectByMac();
                        iConnectCallback.onConnectSuccess(gatt, 0);
                    }
                }
            });
        } else {
            BleTask pipe = pipeCacheQueue.poll();
            pipe.init(gatt, this);
        }
    }

    @Override
    public void onInitSuccess(final BleTask pipe) {
        handler.sendEmptyMessage(MSG_INIT);
    }

    public boolean isConnected() {
        if (state == State.CONNECT_SUCCESS) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 连接失败回调
     */
    @Override
    public void onConnectFailure(BleException exception) {
        // Example with the default budget of 3: failures seeing retry 3, 2 and 1 each decrement it
        // and post MSG_CONNECT, and the fourth failure, seeing 0, ends the attempts. So one
        // connect makes at most four tries unless a success resets the count.
        Logc.e("robin:--------connect fail-------" + exception.getDescription());
        state = State.DISCONNECT;
        // The second branch runs only when the callback is null, and then onInitFail finds no
        // callback to notify on the handler.
        if ((intentionalDisconnect || retry <= 0) && null != iConnectCallback) {
            iConnectCallback.onDisconnect(mac);
            disConnectDeviceByMac();
            subscriberToObserver(ConnectState.CONNECT_FAILURE);
        } else if (retry <= 0) {
            onInitFail(exception.getDescription());
            disConnectDeviceByMac();
            subscriberToObserver(ConnectState.CONNECT_FAILURE);
        } else {

            //重连次数减一
            --retry;
            handler.sendEmptyMessage(MSG_CONNECT);
        }
    }

    /**
     * 连接成功回调
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onConnectSuccess(BluetoothGatt gatt, int status) {

        // mtu is nonzero only if setMtu ran above API 21, so this request happens only on those
        // levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //Android 5.0 及其以上设置 MTU
            if (mtu > 0) {
                gatt.requestMtu(mtu);
            }
        }
        // A successful link restores the full retry budget for later drops.
        this.retry=mCustomRetry;

        this.gatt = gatt;
        // Posted so that task setup runs on the handler's looper thread.
        handler.sendEmptyMessage(MSG_REGISTER);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onDisconnect(final String mac) {
        // After an intentional disconnect the caller is notified and the gatt closed, but the code
        // below still runs. Pipes are cleared and retry is decremented, and the handler then
        // ignores any MSG_CONNECT this posts.
        if (intentionalDisconnect) { // 主动断开BLE，不需要重连
            if (iConnectCallback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        iConnectCallback.onDisconnect(mac);
                        disConnectDeviceByMac();
                        subscriberToObserver(ConnectState.CONNECT_FAILURE);
                    }
                });
                if (gatt != null) {
                    gatt.close();
                }
                Logc.e("robin:--------gatt close-------" + retry);
            }
        }
        Logc.e("robin:--------disconnect-------" + retry);
        for (BleTask pipe : pipeQueue) {
            pipe.clear();
        }

        state = State.DISCONNECT;
        // The decrement comes before the test, so retry 1 becomes 0 here and the final
        // notification is posted instead of a reconnect.
        --retry;
        if (retry > 0) {
            handler.sendEmptyMessage(MSG_CONNECT);
        } else if (null != iConnectCallback) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    iConnectCallback.onDisconnect(mac);
                    disConnectDeviceByMac();
                    subscriberToObserver(ConnectState.CONNECT_FAILURE);
                }
            });
        }
    }

    public abstract void read(CmdInfo cmdInfo);

    public abstract void send(CmdInfo cmdInfo);

    public void setMtu(int mtu) {
        // Only above API 21; on lower levels nothing is stored or requested. If a gatt exists the
        // request goes out now, and the stored value is requested again on each later connection.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (gatt != null) {
                gatt.requestMtu(mtu);
            }
            this.mtu = mtu;
        }
    }

    public byte[] getStatusData() {
        return statusData;
    }

    /**
     * Sends only the numeric code, and nothing when no status callback is set.
     */
    private void subscriberToObserver(final ConnectState connectState) {
        if (null != iConnectStatusCallback && connectState != null) {
            iConnectStatusCallback.onStatus(connectState.getCode());
        }
    }

    /**
     * 初始化错误回调
     */
    @Override
    public void onInitFail(final String error) {
        // Posted so the failure reaches the caller on the handler's thread; without a connect
        // callback nothing is reported.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (iConnectCallback != null) {
                    iConnectCallback.onConnectFailure(new InitiatedException().setDescription(error));
                }
            }
        });
    }

    /**
     * onDenied, onReconnect and onReady reach the callback only when it implements
     * IDeviceConnectCallback.
     */
    public void onDenied(final String error) {
        if (iConnectCallback != null && iConnectCallback instanceof IDeviceConnectCallback) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ((IDeviceConnectCallback) iConnectCallback).onDenied(error);
                }
            });
        }
    }

    private void onReconnect() {
        if (iConnectCallback != null && iConnectCallback instanceof IDeviceConnectCallback) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ((IDeviceConnectCallback) iConnectCallback).onReconnect(mac);
                }
            });
        }
    }

    public void onReady() {
        if (iConnectCallback != null && iConnectCallback instanceof IDeviceConnectCallback) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ((IDeviceConnectCallback) iConnectCallback).onReady();
                }
            });
        }
        // The status code is sent even when no connect callback is set.
        subscriberToObserver(ConnectState.READY);
    }

    /**
     * 订阅通道注册
     */
    public boolean registerPipe(String address, BleTask pipe) {
        // Rejects a repeated address or a task already registered under another address. Accepted
        // tasks are set up in registration order on each connection.
        if (devicePipes.containsKey(address) || devicePipes.containsValue(pipe)) {
            return false;
        }
        pipeQueue.add(pipe);
        devicePipes.put(address, pipe);
        return true;
    }

    // 添加订阅通道观察者
    public boolean subscribe(CmdInfo subscriber) {
        // Rejects subscribers already present by equals and those without a task callback.
        if (subscribers.contains(subscriber) || subscriber.getBleTaskCallback() == null) {
            return false;
        }
        subscribers.add(subscriber);
        return true;
    }

    public BaseBluetoothDevice setMaxReconnectTimes(int maxReconnectTimes) {
        // Negative values fall back to 3, and zero disables reconnects. The new value applies once
        // connect or onConnectSuccess next resets retry.
        this.mCustomRetry = maxReconnectTimes < 0 ? MAX_RECONNECT_TIMES : maxReconnectTimes;
        return this;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public BluetoothDevice getDevice() {
        // Null until a successful connection has stored a gatt.
        if (gatt == null) {
            return null;
        } else {
            return gatt.getDevice();
        }
    }

    @NonNull
    public String getMac() {
        return mac;
    }

    public BaseBluetoothDevice setConnectStatusCallback(IConnectStatusCallback statusCallback) {
        this.iConnectStatusCallback = statusCallback;
        return this;
    }
}
