/*
 * Gives callers one helper per MAC address that turns device commands into messages on a private
 * HandlerThread, connecting on demand before each command is sent. Connection events from
 * ZalriViaConnector are re-posted to that thread and fanned out to the registered
 * DeviceConnectAdapter listeners. Those listeners are also added and removed on that thread, so
 * the listener map is touched by one thread. init must run before getHelper, because the
 * constructor passes the stored context to the connector. release marks the helper released, drops
 * it from the cache and queues a message that disconnects and stops the thread.
 */
package com.zalrivia.library.ble.zalrivia;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.zalrivia.library.ble.zalrivia.common.ICmdStateListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 每个Mac地址对应一个实例，发送命令时会自动连接设备
 * <p/>
 * 错误码约定：
 * -1 连接失败
 */
public class ZalriViaBleHelper {
    private static final String TAG = "ZalriViaBleHelper";

    private static final int MSG_CONNECT_SUC = 5;
    private static final int MSG_CONNECT_FAIL = 6;
    private static final int MSG_CONNECT_DIS = 7;
    private static final int MSG_RELEASE = 8;
    private static final int MSG_POWER_CHANGE = 9;
    private static final int MSG_COMMON_CMD = 10;

    /**
     * getApplicationContext is stored, so cached helpers hold no Activity.
     */
    private static Context gAppContext;  //Application context
    /**
     * Cache of live helpers keyed by MAC. release removes the entry, so a later getHelper builds a
     * new instance.
     */
    private static Map<String, ZalriViaBleHelper> gHelpers = new HashMap<>();
    private Map<String, DeviceConnectAdapter> mListeners = new HashMap<>(); //连接状态监听集合
    private ZalriViaConnector mConnector;  //连接工具
    private HandlerThread mThread;    //工作线程
    private Handler mHandler;  //工作handler
    /**
     * Set at once by release, while the release message runs later. The handler checks it at
     * delivery, so events and commands still queued are dropped.
     */
    private boolean mIsRelease;  //标识是否释放
    private String mMac;

    private ZalriViaBleHelper(String mac) {
        mMac = mac;
        initResource();
        // Connector callbacks only post messages, moving listener dispatch onto the helper's own
        // thread.
        mConnector = new ZalriViaConnector(gAppContext, mac, new DeviceConnectAdapter() {
            @Override
            public void onConnecting() {

            }

            @Override
            public void onConnectSuc() {
                mHandler.sendEmptyMessage(MSG_CONNECT_SUC);
            }

            @Override
            public void onConnectFail(int errorCode, String errorMessage) {
                Message msg = mHandler.obtainMessage(MSG_CONNECT_FAIL);
                msg.arg1 = errorCode;
                msg.obj = errorMessage;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onDisConnect() {
                mHandler.sendEmptyMessage(MSG_CONNECT_DIS);
            }

            @Override
            public void onEncryptChanged(boolean isBlowing, int powerState) {
                Message msg = mHandler.obtainMessage(MSG_POWER_CHANGE);
                // isBlowing is packed as 0 for true and -1 for false, and unpacked at delivery by
                // comparing arg1 with 0.
                msg.arg1 = isBlowing ? 0 : -1;
                msg.arg2 = powerState;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * 必须在获取辅助对象之前调用此函数进行初始化。
     */
    public static void init(Context appContext) {
        gAppContext = appContext.getApplicationContext();
    }

    /**
     * 根据Mac地址获取设备的辅助对象
     *
     * @param mac 设备的mac地址
     * @return 返回设备的辅助对象
     */
    public static ZalriViaBleHelper getHelper(String mac) {
        ZalriViaBleHelper helper = gHelpers.get(mac);
        if (helper == null) {
            // The map is read again inside the lock, so a helper created by another thread in the
            // meantime is reused rather than replaced.
            synchronized (ZalriViaBleHelper.class) {
                helper = gHelpers.get(mac);
                if (helper == null) {
                    helper = new ZalriViaBleHelper(mac);
                    gHelpers.put(mac, helper);
                }
            }
        }
        return helper;
    }

    /**
     * 使用完成以后，必须调用此函数进行释放资源。
     */
    public void release() {
        mIsRelease = true;
        // mThread is non-null only until the first release, so repeated calls send MSG_RELEASE
        // once.
        if (mThread != null) {
            gHelpers.remove(mMac);
            mThread = null;
            // Queued behind earlier messages, so those run, and see mIsRelease, before the thread
            // stops.
            mHandler.sendEmptyMessage(MSG_RELEASE);
        }
    }

    /**
     * 添加设备连接状态的监听器
     *
     * @param key      监听器的ID，相同的key，会覆盖
     * @param listener 监听器
     */
    public void addConnectListener(final String key, final DeviceConnectAdapter listener) {
        // Posted so the map is only changed on the worker thread, in order with the listener
        // dispatch loops.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListeners.put(key, listener);
            }
        });
    }

    /**
     * 删除设备连接状态的监听器
     *
     * @param key 监听器的ID
     */
    public void delConnectListener(final String key) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListeners.remove(key);
            }
        });
    }

    /**
     * 发送读取历史数据命令
     *
     * @param callback 成功或失败的监听器
     * @param timeout  命令超时时长
     */
    public void sendSyncDataCmd(ICmdStateListener callback, int timeout) {
        Log.e(TAG, "发送获取历史数据命令");
        // Commands without a payload pass null data.
        sendCommonCmd(49, null, callback, timeout);
    }

    /**
     * 发送读取实时数据命令
     *
     * @param callback 成功或失败的监听器
     * @param timeout  命令超时时长
     */
    public void sendRealTimeDataCmd(ICmdStateListener callback, int timeout) {
        Log.e(TAG, "发送获取实时数据命令");
        sendCommonCmd(55, null, callback, timeout);
    }

    /**
     * 发送清除历史数据命令
     *
     * @param callback 成功或失败的监听器
     * @param timeout  命令超时时长
     */
    public void sendClearDataCmd(ICmdStateListener callback, int timeout) {
        Log.e(TAG, "发送清除历史数据命令");
        sendCommonCmd(53, null, callback, timeout);
    }

    /**
     * 发送升级握手命令
     *
     * @param address 握手命令附带的数据
     * @param callback 成功或失败的监听器
     * @param timeout 命令超时时长
     */
    public void sendPreUpgradeCmd(String address, ICmdStateListener callback, int timeout) {
        Log.e(TAG, "发送升级握手命令");
        // The address string travels as the request data.
        sendCommonCmd(57, address, callback, timeout);
    }

    /**
     * 发送升级请求：先握手，成功后延时100毫秒发送升级文件
     *
     * @param address 握手命令附带的数据
     * @param file    升级文件
     * @param callback   成功或失败的监听器
     * @param timeout 命令超时时长
     */
    public void sendUpgradeCmd(final String address, final File file, final ICmdStateListener callback, final int timeout) {
        Log.e(TAG, "发送升级命令_step1");
        // The handshake's onComplete queues the file transfer, while its errors go straight to the
        // caller's callback, which may be null.
        sendCommonCmd(57, address, new ICmdStateListener() {
            @Override
            public void onComplete(byte[] data) {
                Log.e(TAG, "发送升级命令_step2");
                // Command 3 carries the File as data and is queued 100 ms later with the caller's
                // own callback, so only this second step reports completion to the caller.
                sendCommonCmd(3, file, callback, timeout, 100);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }
        }, timeout);
    }

    /**
     * 发送升级请求：先握手，成功后断开连接，延时25秒发送升级文件
     *
     * @param address 握手命令附带的数据
     * @param file    升级文件
     * @param callback   成功或失败的监听器
     * @param timeout 命令超时时长
     */
    public void sendUpgradeCmd1(final String address, final File file, final ICmdStateListener callback, final int timeout) {
        Log.e(TAG, "发送升级命令_step1");
        sendCommonCmd(57, address, new ICmdStateListener() {
            @Override
            public void onComplete(byte[] data) {
                Log.e(TAG, "发送升级命令_step2");
                //先断开连接，延时后发送命令时会重新连接
                disConnect();
                // The disconnect is requested first, and the file command is queued 25000 ms later
                // with the caller's callback.
                sendCommonCmd(3, file, callback, timeout, 25000);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }
        }, timeout);
    }

    private void initResource() {
        //构建工作线程
        mThread = new HandlerThread(TAG);
        // The thread is started before the handler is built, because the handler needs its looper.
        mThread.start();

        mHandler = new Handler(mThread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_CONNECT_SUC: {
                        if (!mIsRelease) {
                            for (DeviceConnectAdapter listener : mListeners.values()) {
                                listener.onConnectSuc();
                            }
                        }
                        break;
                    }

                    case MSG_CONNECT_DIS: {
                        if (!mIsRelease) {
                            for (DeviceConnectAdapter listener : mListeners.values()) {
                                listener.onDisConnect();
                            }
                        }
                        break;
                    }

                    case MSG_CONNECT_FAIL: {
                        break;
                    }

                    case MSG_RELEASE: {
                        disConnect();
                        // Quitting the looper ends the worker thread; the connector is
                        // disconnected first, on that same thread.
                        mHandler.getLooper().quit();
                        break;
                    }

                    case MSG_POWER_CHANGE: {
                        if (!mIsRelease) {
                            for (DeviceConnectAdapter listener : mListeners.values()) {
                                listener.onEncryptChanged(msg.arg1 == 0, msg.arg2);
                            }
                        }
                        break;
                    }

                    case MSG_COMMON_CMD: {
                        if (!mIsRelease) {
                            // arg1 carries the command code, and obj carries the payload and
                            // callback set by sendCommonCmd.
                            CommandRequest request = (CommandRequest) msg.obj;
                            ICmdStateListener callback = request.callback;
                            // When not connected, listeners get onConnecting and then
                            // ensureConnected decides the outcome. On true the command is sent. On
                            // false every listener gets onConnectFail(-1), and the command
                            // callback gets the connector's own error code and message.
                            if (!mConnector.isConnected()) {
                                for (DeviceConnectAdapter listener : mListeners.values()) {
                                    listener.onConnecting();
                                }
                                if (mConnector.ensureConnected()) {
                                    // Commands are sent only while the connector exposes a device
                                    // object.
                                    if (mConnector.getDevice() != null) {
                                        mConnector.getDevice().sendCmd(msg.arg1, callback, request.data);
                                    }
                                } else {
                                    for (DeviceConnectAdapter listener : mListeners.values()) {
                                        listener.onConnectFail(-1, "连接失败");
                                    }
                                    Log.e(TAG, "连接失败：" + mConnector.getErrorCode() + "," + mConnector.getErrorMessage());
                                    // The command callback is optional, as in the upgrade wrappers.
                                    if (callback != null) {
                                        callback.onError(mConnector.getErrorCode(), mConnector.getErrorMessage());
                                    }
                                }
                            } else {
                                if (mConnector.getDevice() != null) {
                                    mConnector.getDevice().sendCmd(msg.arg1, callback, request.data);
                                }
                            }
                        }
                        break;
                    }
                }
            }
        };
    }

    /**
     * Also used by the release message and by sendUpgradeCmd1.
     */
    private void disConnect() {
        Log.e(TAG, "断开设备连接");
        mConnector.disconnect();
    }

    private void sendCommonCmd(int cmd, Object data, ICmdStateListener callback, int timeout) {
        sendCommonCmd(cmd, data, callback, timeout, 0);
    }

    /**
     * delayTime is in milliseconds. 0 sends immediately, and any other value uses
     * sendMessageDelayed.
     */
    private void sendCommonCmd(int cmd, Object data, ICmdStateListener callback, int timeout, int delayTime) {
        Message msg = mHandler.obtainMessage(MSG_COMMON_CMD);
        msg.arg1 = cmd;
        msg.arg2 = timeout;
        // A Message has one obj slot, so the payload and callback are bundled into a
        // CommandRequest.
        msg.obj = new CommandRequest(data, callback);
        if (delayTime == 0) {
            mHandler.sendMessage(msg);
        } else {
            mHandler.sendMessageDelayed(msg, delayTime);
        }
    }

    /**
     * data is null, a String address or a File, depending on the command.
     */
    private class CommandRequest {
        public Object data;
        public ICmdStateListener callback;

        public CommandRequest(Object data, ICmdStateListener callback) {
            this.data = data;
            this.callback = callback;
        }
    }
}
