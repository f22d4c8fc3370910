/*
 * Manages one BLE device per address on its own HandlerThread, so connection state, the listener
 * map and command dispatch are all handled on that single thread. connect posts a start message
 * that scans for 20 s, builds the device through DeviceFactory and connects it. The device's
 * callbacks come back as messages that update the connecting and connected flags and are fanned
 * out to every registered DeviceConnectAdapter. Commands travel as MSG_SEND_CMD messages carrying
 * the code, a retry count and a CmdRequest; they reach the device only once it is connected, and
 * are otherwise retried every 2 s until the count runs out. release drops the instance and posts a
 * message that disconnects and quits the looper.
 */
package com.zalrivia.library.ble.zalrivia;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.zalrivia.library.ble.android.model.BleDeviceModel;
import com.zalrivia.library.ble.zalrivia.common.ICmdStateListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ZalriViaBleHelper2 {
    private static final String TAG = "ZalriViaBleHelper";

    /**
     * Message codes handled in initHandler; arg1, arg2 and obj carry error codes, retry counts or
     * payloads as each case below expects.
     */
    private static final int MSG_START_CONNECT = 1;
    private static final int MSG_SCAN_FAILED = 2;
    private static final int MSG_DEVICE_FOUND = 3;
    private static final int MSG_CONNECTED = 5;
    private static final int MSG_CONNECT_FAILED = 6;
    private static final int MSG_DISCONNECTED = 7;
    private static final int MSG_RELEASE = 8;
    private static final int MSG_ENCRYPT_CHANGED = 9;
    private static final int MSG_SEND_CMD = 10;

    private static Context appContext;
    private Handler handler;
    private HandlerThread handlerThread;

    /**
     * Keyed by caller-chosen strings, and only read or changed on the handler thread because
     * additions and removals are posted there.
     */
    private Map<String, DeviceConnectAdapter> connectListeners = new HashMap<>();
    /**
     * Written only in handleMessage. Both false means idle, and a command arriving in that state
     * starts a new connection attempt.
     */
    private boolean connecting;
    private boolean connected;
    private BaseZalriViaDevice device;
    private String address;

    /**
     * One helper per address; getInstance creates it on first use and release removes it from this
     * map.
     */
    private static Map<String, ZalriViaBleHelper2> instances = new HashMap<>();

    public static void init(Context ctx) {
        appContext = ctx.getApplicationContext();
    }

    public static ZalriViaBleHelper2 getInstance(String address) {
        ZalriViaBleHelper2 instance = instances.get(address);
        if (instance == null) {
            instance = new ZalriViaBleHelper2(address);
            instances.put(address, instance);
        }

        return instance;
    }

    private ZalriViaBleHelper2(String address) {
        this.address = address;
        initHandler();
    }

    /**
     * handlerThread is cleared at once so a second release does nothing, while the looper only
     * quits when MSG_RELEASE is handled after the messages already queued.
     */
    public void release() {
        if (handlerThread != null) {
            instances.remove(this.address);
            handlerThread = null;
            handler.sendEmptyMessage(MSG_RELEASE);
        }
    }

    /**
     * Registered on the device under TAG, it turns device callbacks into messages so their effects
     * happen on the handler thread. onConnecting is ignored because MSG_DEVICE_FOUND already tells
     * listeners a connection is starting.
     */
    private DeviceConnectAdapter connectListener = new DeviceConnectAdapter() {
        @Override
        public void onConnecting() {
        }

        @Override
        public void onConnectSuc() {
            handler.sendEmptyMessage(MSG_CONNECTED);
        }

        @Override
        public void onConnectFail(int errorCode, String errorMsg) {
            Message message = handler.obtainMessage(MSG_CONNECT_FAILED);
            message.arg1 = errorCode;
            message.obj = errorMsg;
            handler.sendMessage(message);
        }

        @Override
        public void onDisConnect() {
            handler.sendEmptyMessage(MSG_DISCONNECTED);
        }

        @Override
        public void onEncryptChanged(boolean verified, int encryptType) {
            Message message = handler.obtainMessage(MSG_ENCRYPT_CHANGED);
            // Encoded as 0 for verified and -1 otherwise; MSG_ENCRYPT_CHANGED decodes it with arg1
            // == 0.
            message.arg1 = verified ? 0 : -1;
            message.arg2 = encryptType;
            handler.sendMessage(message);
        }
    };

    public void addConnectListener(String key, DeviceConnectAdapter adapter) {
        // Posted rather than applied directly, so map changes happen in order with the
        // notification loops that read the map.
        handler.post(new Runnable() {
            @Override
            public void run() {
                connectListeners.put(key, adapter);
            }
        });
    }

    public void removeConnectListener(String key) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                connectListeners.remove(key);
            }
        });
    }

    public void connect() {
        handler.sendEmptyMessage(MSG_START_CONNECT);
    }

    /**
     * The count is how many 2-second retries are allowed while the device is connecting or not
     * connected; 0 means the first attempt that cannot be sent fails.
     */
    public void sendSyncDataCmd(final ICmdStateListener listener, final int count) {
        sendCmd(49, null, listener, count);
    }

    public void sendRealTimeDataCmd(final ICmdStateListener listener, final int count) {
        sendCmd(55, null, listener, count);
    }

    public void sendClearDataCmd(final ICmdStateListener listener, final int count) {
        sendCmd(53, null, listener, count);
    }

    public void sendPreUpgradeCmd(final String hopeVer, final ICmdStateListener listener, final int count) {
        sendCmd(57, hopeVer, listener, count);
    }

    public void sendUpgradeCmd(final String hopeVer, final File file, final ICmdStateListener listener, final int count) {
        // Two steps: command 57 with the expected version, then, on its completion, command 3 with
        // the file, sent after 100 ms with the same retry count. The caller's listener hears
        // errors from the first step and all callbacks from the upgrade task.
        sendCmd(57, hopeVer, new ICmdStateListener() {
            @Override
            public void onComplete(byte[] bytes) {
                sendCmdDelayed(3, file, listener, count, 100);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onError(errorCode, errorMessage);
                }
            }
        }, count);
    }

    private void initHandler() {
        // Builds the thread and handler only when none exist, so the constructor and every command
        // send share them, and a send after release starts new ones.
        if (handlerThread == null) {
            handlerThread = new HandlerThread(TAG);
            handlerThread.start();

            handler = new Handler(handlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        // Clears connected before scanning; the scan's result arrives later as
                        // MSG_DEVICE_FOUND or MSG_SCAN_FAILED.
                        case MSG_START_CONNECT: {
                            connecting = true;
                            connected = false;
                            scanDevice();
                            break;
                        }
                        case MSG_SCAN_FAILED: {
                            connecting = false;
                            for (DeviceConnectAdapter listener : connectListeners.values()) {
                                listener.onConnectFail(msg.arg1, (String) msg.obj);
                            }
                            break;
                        }
                        case MSG_DEVICE_FOUND: {
                            // Listeners hear onConnecting before the device's connect call starts.
                            device = DeviceFactory.create((BleDeviceModel) msg.obj);
                            for (DeviceConnectAdapter listener : connectListeners.values()) {
                                listener.onConnecting();
                            }
                            connectDevice();
                            break;
                        }
                        case MSG_CONNECTED: {
                            connected = true;
                            connecting = false;
                            for (DeviceConnectAdapter listener : connectListeners.values()) {
                                listener.onConnectSuc();
                            }
                            break;
                        }
                        case MSG_CONNECT_FAILED: {
                            connecting = false;
                            for (DeviceConnectAdapter listener : connectListeners.values()) {
                                listener.onConnectFail(msg.arg1, (String) msg.obj);
                            }
                            break;
                        }
                        case MSG_DISCONNECTED: {
                            connected = false;
                            connecting = false;
                            for (DeviceConnectAdapter listener : connectListeners.values()) {
                                listener.onDisConnect();
                            }
                            break;
                        }
                        // Disconnects, lets listeners clean up through onRelease, then quits the
                        // looper, so messages posted afterwards are not handled.
                        case MSG_RELEASE: {
                            disconnectDevice();
                            for (DeviceConnectAdapter listener : connectListeners.values()) {
                                listener.onRelease();
                            }
                            getLooper().quit();
                            break;
                        }
                        case MSG_ENCRYPT_CHANGED: {
                            for (DeviceConnectAdapter listener : connectListeners.values()) {
                                listener.onEncryptChanged(msg.arg1 == 0, msg.arg2);
                            }
                            break;
                        }
                        // A queued command goes to the device only when connected and a device
                        // exists; while connecting, or with no device, it is retried or failed.
                        case MSG_SEND_CMD: {
                            CmdRequest request = (CmdRequest) msg.obj;
                            ICmdStateListener listener = request.listener;
                            // Example with count 2: the first attempt fails and is retried at 2 s
                            // with count 1, then at 4 s with count 0, and a third failure calls
                            // onError; a connection started by the first attempt may finish in
                            // between.
                            if (connecting) {
                                retryOrFail(msg, listener, -1, "设备连接中，请稍后再试.");
                            } else if (connected) {
                                if (device != null) {
                                    device.sendCmd(msg.arg1, listener, request.payload);
                                } else {
                                    retryOrFail(msg, listener, -1, "未知错误1028.");
                                }
                            } else {
                                // When idle, a failed attempt also starts a connection, so later
                                // retries land in the connecting or connected branch.
                                sendEmptyMessage(MSG_START_CONNECT);
                                retryOrFail(msg, listener, -1, "设备未连接，请稍后再试.");
                            }
                            break;
                        }
                    }
                }
            };
        }
    }

    private void scanDevice() {
        final DeviceScanner scanner = new DeviceScanner();
        // Scans for the stored address with a 20000 ms limit; every outcome cancels the scan
        // first, then reports back through the handler.
        scanner.startScan(appContext, address, 20000, new DeviceScanner.ScanListener() {
            @Override
            public void onDeviceFound(BleDeviceModel deviceModel) {
                scanner.cancelScan();

                Message message = handler.obtainMessage(MSG_DEVICE_FOUND);
                message.obj = deviceModel;
                handler.sendMessage(message);
            }

            @Override
            public void onTimeout() {
                scanner.cancelScan();
                Message message = handler.obtainMessage(MSG_SCAN_FAILED);
                // A timeout reports -2, while a scan error reports -1 with the scanner's message
                // appended.
                message.arg1 = -2;
                message.obj = "扫描不到该设备";
                handler.sendMessage(message);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                scanner.cancelScan();
                Message message = handler.obtainMessage(MSG_SCAN_FAILED);
                message.arg1 = -1;
                message.obj = "扫描失败：" + errorMsg;
                handler.sendMessage(message);
            }
        });
    }

    private void connectDevice() {
        // Registered under TAG so that disconnectDevice can remove exactly this listener.
        device.addConnectListener(TAG, connectListener);
        device.connect(appContext);
    }

    private void disconnectDevice() {
        if (device != null) {
            device.removeConnectListener(TAG);
            device.disconnect();
        }
    }

    private void sendCmd(final int cmdType, final Object addition, final ICmdStateListener listener, final int count) {
        sendCmdDelayed(cmdType, addition, listener, count, 0);
    }

    private void sendCmdDelayed(final int cmdType, final Object addition, final ICmdStateListener listener, final int count, int delay) {
        initHandler();

        // arg1 holds the command code, arg2 the retry count and obj a CmdRequest, the layout that
        // MSG_SEND_CMD and retryOrFail expect.
        Message message = handler.obtainMessage(MSG_SEND_CMD);
        message.arg1 = cmdType;
        message.arg2 = count;
        message.obj = new CmdRequest(addition, listener);

        if (delay == 0) {
            handler.sendMessage(message);
        } else {
            handler.sendMessageDelayed(message, delay);
        }
    }

    /**
     * A retry copies the code and CmdRequest into a new message with the count lowered by one and
     * sends it 2000 ms later; a new message is needed because the looper recycles the handled one
     * after handleMessage returns.
     */
    private void retryOrFail(final Message message, final ICmdStateListener listener, final int errorCode, final String errorMsg) {
        int count = message.arg2;
        if (count > 0) {
            Message retryMessage = handler.obtainMessage(message.what);
            retryMessage.arg1 = message.arg1;
            retryMessage.arg2 = count - 1;
            retryMessage.obj = message.obj;
            handler.sendMessageDelayed(retryMessage, 2000);
        } else if (listener != null) {
            listener.onError(errorCode, errorMsg);
        }
    }

    /**
     * Pairs the payload for the device with the listener, since a Message's obj field holds only
     * one object.
     */
    private class CmdRequest {
        public Object payload;
        public ICmdStateListener listener;

        public CmdRequest(Object payload, ICmdStateListener listener) {
            this.payload = payload;
            this.listener = listener;
        }
    }
}
