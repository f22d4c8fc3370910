/*
 * Singleton wrapper around one BluetoothGatt link, in which every pending operation has a slot and
 * a matching delayed message on a main-looper Handler. Starting a write, read or descriptor write
 * fills its slot and arms the message. Whichever comes first, the GATT response or the message,
 * empties the slot through a take method and reports, so each operation is answered once. GATT
 * callbacks arrive on a binder thread, so they copy values and post their work to the same
 * Handler, and succeed picks between handing over the GATT object or its bytes by reading the
 * callback's generic type argument.
 */
package com.calsalio.bluetoothbase;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calsalio.bluetoothbase.callback.IBleCallback;
import com.calsalio.bluetoothbase.callback.IConnectCallback;
import com.calsalio.bluetoothbase.callback.scan.PeriodScanCallback;
import com.calsalio.bluetoothbase.common.State;
import com.calsalio.bluetoothbase.exception.ConnectException;
import com.calsalio.bluetoothbase.exception.GattException;
import com.calsalio.bluetoothbase.exception.InitiatedException;
import com.calsalio.bluetoothbase.exception.OtherException;
import com.calsalio.bluetoothbase.exception.TimeoutException;
import com.calsalio.bluetoothbase.utils.BleLog;
import com.calsalio.bluetoothbase.utils.BleUtil;
import com.calsalio.bluetoothbase.utils.HookManager;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The one BLE link of the app: scanning for a period, connecting to one device with a timeout,
 * selecting a service/characteristic/descriptor by UUID, and reading, writing and subscribing to
 * it. Results are delivered on the main thread; each read, write or descriptor write fails with a
 * {@link TimeoutException} when the device does not answer within the operate timeout.
 */
@SuppressLint("MissingPermission")
public class ViseBluetooth {
    /**
     * Default timeouts in milliseconds: 20 s to scan, 10 s to connect, 5 s per operation.
     */
    public static final int DEFAULT_SCAN_TIME = 20000;
    public static final int DEFAULT_CONN_TIME = 10000;
    public static final int DEFAULT_OPERATE_TIME = 5000;

    /**
     * The what codes of the delayed timeout messages; the take methods, connect and the scan code
     * remove messages by these codes.
     */
    private static final int MSG_WRITE_CHA = 1;
    private static final int MSG_WRITE_DES = 2;
    private static final int MSG_READ_CHA = 3;
    private static final int MSG_CONNECT_TIMEOUT = 4;
    private static final int MSG_SCAN_TIMEOUT = 5;

    /** Client characteristic configuration descriptor, which switches notifications on and off. */
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile ViseBluetooth instance;

    private Context context;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * The current link, null when there is none; a GATT callback for any other object is treated
     * as stale.
     */
    private BluetoothGatt bluetoothGatt;
    private BluetoothGattService service;
    private BluetoothGattCharacteristic characteristic;
    private BluetoothGattDescriptor descriptor;
    private IConnectCallback connectCallback;
    /**
     * Slots for the one pending write, read and descriptor write; a non-null slot means an
     * operation is waiting for its answer or its timeout.
     */
    private IBleCallback writeCallback;
    private IBleCallback readCallback;
    private IBleCallback descriptorCallback;
    /** Notification callbacks by characteristic UUID. */
    private final Map<UUID, Set<IBleCallback>> notifyCallbacks = new HashMap<>();
    /**
     * The scan that the timeout message belongs to; null when no timed scan is running.
     */
    private PeriodScanCallback scanCallback;
    /**
     * Tracks scan and connect phases; isConnected and every operation depend on it reaching
     * CONNECT_SUCCESS.
     */
    private State state = State.DISCONNECT;
    private int scanTimeout = DEFAULT_SCAN_TIME;
    private int connectTimeout = DEFAULT_CONN_TIME;
    /**
     * Timeouts in milliseconds; a change applies from the next scan, connect or operation.
     */
    private int operateTimeout = DEFAULT_OPERATE_TIME;

    /**
     * Runs on the main looper, so timeouts fire on the same thread as the posted GATT results and
     * cannot interleave with them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WRITE_CHA:
                    // A timeout empties the slot, so a late GATT response finds it null and
                    // reports nothing.
                    fail(takeWriteCallback(), new TimeoutException());
                    break;
                case MSG_READ_CHA:
                    fail(takeReadCallback(), new TimeoutException());
                    break;
                case MSG_WRITE_DES:
                    fail(takeDescriptorCallback(), new TimeoutException());
                    break;
                case MSG_CONNECT_TIMEOUT:
                    state = State.CONNECT_TIMEOUT;
                    IConnectCallback callback = connectCallback;
                    // Closing sets bluetoothGatt to null first, so a disconnect callback that may
                    // follow for this link takes the stale branch, and the failure is reported
                    // only here.
                    closeGatt();
                    if (callback != null) {
                        // Reported after closing, so the callback may start a new connect at once.
                        callback.onConnectFailure(new TimeoutException());
                    }
                    break;
                case MSG_SCAN_TIMEOUT:
                    PeriodScanCallback scan = scanCallback;
                    // The timed-out scan is stopped and forgotten before its owner hears
                    // scanTimeout, so the owner may start a new scan from inside that call.
                    stopScan(scan);
                    // A scan begun while a link was open never set SCAN_PROCESS, so the link's
                    // state is left alone.
                    if (state == State.SCAN_PROCESS) {
                        state = State.SCAN_TIMEOUT;
                    }
                    if (scan != null) {
                        scan.scanTimeout();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            BleLog.i("onConnectionStateChange status " + status + " newState " + newState);
            // Service discovery is started straight from the binder thread; success is reported
            // only once services are found.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any disconnect ends the connect phase, so the pending connect timeout is
                        // cancelled.
                        handler.removeMessages(MSG_CONNECT_TIMEOUT);
                        IConnectCallback callback = connectCallback;
                        // Decides the report: a link that had reached CONNECT_SUCCESS hears
                        // onDisconnect, and one still connecting hears onConnectFailure with the
                        // status.
                        boolean wasConnected = state == State.CONNECT_SUCCESS;
                        if (gatt != bluetoothGatt) {
                            // a link already replaced or released: nothing to report
                            gatt.close();
                            return;
                        }
                        closeGatt();
                        if (callback == null) {
                            return;
                        }
                        if (wasConnected) {
                            state = State.DISCONNECT;
                            callback.onDisconnect(gatt.getDevice().getAddress());
                        } else {
                            state = State.CONNECT_FAILURE;
                            callback.onConnectFailure(new ConnectException().setDescription("Connect failed, status " + status));
                        }
                    }
                });
            }
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Discovery ends the connect phase whatever its status.
                    handler.removeMessages(MSG_CONNECT_TIMEOUT);
                    IConnectCallback callback = connectCallback;
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        bluetoothGatt = gatt;
                        state = State.CONNECT_SUCCESS;
                        if (callback != null) {
                            callback.onConnectSuccess(gatt, status);
                        }
                    } else {
                        state = State.CONNECT_FAILURE;
                        // The failed link is closed here, so its later disconnect callback is
                        // stale and reports nothing more.
                        closeGatt();
                        if (callback != null) {
                            callback.onConnectFailure(new GattException().setDescription("Service discovery failed, status " + status));
                        }
                    }
                }
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, final BluetoothGattCharacteristic c, final int status) {
            // Copied on the binder thread because the characteristic object is shared and may hold
            // a newer value by the time the posted runnable runs.
            final byte[] value = c.getValue() == null ? null : c.getValue().clone();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Taking the slot also cancels its timeout; if the timeout already fired,
                    // callback is null and nothing is reported.
                    IBleCallback callback = takeReadCallback();
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        if (value != null) {
                            // The hook sees only successful reads with a value.
                            HookManager.getInstance().onRead(value);
                        }
                        succeed(callback, c, value);
                    } else {
                        fail(callback, new GattException().setDescription("Read failed, status " + status));
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, final BluetoothGattCharacteristic c, final int status) {
            final byte[] value = c.getValue() == null ? null : c.getValue().clone();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    IBleCallback callback = takeWriteCallback();
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        succeed(callback, c, value);
                    } else {
                        fail(callback, new GattException().setDescription("Write failed, status " + status));
                    }
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic c) {
            // A notification with no value is passed on as an empty array, never as null.
            final byte[] value = c.getValue() == null ? new byte[0] : c.getValue().clone();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Set<IBleCallback> callbacks = notifyCallbacks.get(c.getUuid());
                    if (callbacks != null) {
                        // Iterates a copy so a callback can add or remove listeners while being
                        // notified.
                        for (IBleCallback callback : new ArrayList<>(callbacks)) {
                            succeed(callback, c, value);
                        }
                    }
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, final BluetoothGattDescriptor d, final int status) {
            final byte[] value = d.getValue() == null ? null : d.getValue().clone();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    IBleCallback callback = takeDescriptorCallback();
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        // A characteristic-typed callback receives the descriptor's characteristic
                        // here; see succeed.
                        succeed(callback, d, value);
                    } else {
                        fail(callback, new GattException().setDescription("Descriptor write failed, status " + status));
                    }
                }
            });
        }
    };

    private ViseBluetooth() {
    }

    /**
     * Double-checked locking: only the first caller that finds no instance creates it.
     */
    public static ViseBluetooth getInstance() {
        if (instance == null) {
            synchronized (ViseBluetooth.class) {
                if (instance == null) {
                    instance = new ViseBluetooth();
                }
            }
        }
        return instance;
    }

    /**
     * Takes the application context and its Bluetooth adapter; called again it takes them anew.
     */
    public void init(Context context) {
        // A null context is ignored and keeps whatever an earlier call set. Until a call succeeds,
        // connect reports InitiatedException.
        if (context != null) {
            this.context = context.getApplicationContext();
            BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
            // Null when the device has no Bluetooth service; scans and connectByMac then fail
            // through their callbacks.
            bluetoothAdapter = manager == null ? null : manager.getAdapter();
        }
    }

    public void setScanTimeout(int scanTimeout) {
        this.scanTimeout = scanTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setOperateTimeout(int operateTimeout) {
        this.operateTimeout = operateTimeout;
    }

    public State getState() {
        return state;
    }

    public boolean isConnected() {
        // True only after services were discovered, not merely after the radio link came up.
        return state == State.CONNECT_SUCCESS;
    }

    /* ---------------- scan ---------------- */

    /**
     * Scans until the scan timeout, then calls scanTimeout; a scan already running is stopped first.
     */
    public void startScan(PeriodScanCallback callback) {
        startScan(callback, null);
    }

    /** As {@link #startScan(PeriodScanCallback)}, reporting only devices that offer the given service. */
    public void startScan(PeriodScanCallback callback, UUID serviceUuid) {
        if (callback == null) {
            throw new IllegalArgumentException("this PeriodScanCallback is Null!");
        }
        if (bluetoothAdapter == null) {
            callback.onScanFail("Bluetooth is not available");
            return;
        }
        // Only one timed scan at a time: the previous callback's scan and timeout are stopped
        // without calling that callback.
        stopScan(scanCallback);
        scanCallback = callback;
        // While a link is open the state keeps describing the link, so a connected link stays
        // connected during a scan.
        if (bluetoothGatt == null) {
            state = State.SCAN_PROCESS;
        }
        // With a service filter, the UUID-array overload reports only devices advertising that
        // service.
        if (!(serviceUuid == null ? bluetoothAdapter.startLeScan(callback)
                : bluetoothAdapter.startLeScan(new UUID[]{serviceUuid}, callback))) {
            // Forgets the callback so a later stopScan or clear does not treat it as the running
            // scan.
            scanCallback = null;
            callback.onScanFail("Bluetooth scan could not start");
            return;
        }
        // A timeout of 0 or less leaves the scan running until stopScan or clear.
        if (scanTimeout > 0) {
            handler.sendEmptyMessageDelayed(MSG_SCAN_TIMEOUT, scanTimeout);
        }
    }

    public void stopScan(PeriodScanCallback callback) {
        if (callback == null) {
            return;
        }
        // Stopping some other callback stops its radio scan but leaves the timed scan and its
        // timeout in place.
        if (callback == scanCallback) {
            handler.removeMessages(MSG_SCAN_TIMEOUT);
            scanCallback = null;
        }
        if (bluetoothAdapter != null) {
            bluetoothAdapter.stopLeScan(callback);
        }
    }

    /* ---------------- connect ---------------- */

    /**
     * Connects to the device; the callback hears of success once its services are discovered, or
     * of failure after the connect timeout. A link already open is closed first.
     */
    public synchronized BluetoothGatt connect(BluetoothDevice device, boolean autoConnect, IConnectCallback callback) {
        if (device == null || callback == null) {
            throw new IllegalArgumentException("this BluetoothDevice or IConnectCallback is Null!");
        }
        if (context == null) {
            callback.onConnectFailure(new InitiatedException().setDescription("ViseBluetooth is not initialized"));
            return null;
        }
        // The old link is closed first, so its late callbacks count as stale and cannot reach the
        // new callback.
        closeGatt();
        connectCallback = callback;
        state = State.CONNECT_PROCESS;
        // Removing first leaves at most one connect timeout pending, and arming it before
        // connectGatt means even an early failure callback finds it to cancel.
        handler.removeMessages(MSG_CONNECT_TIMEOUT);
        handler.sendEmptyMessageDelayed(MSG_CONNECT_TIMEOUT, connectTimeout);
        // connectGatt returns at once; progress arrives later through gattCallback.
        bluetoothGatt = device.connectGatt(context, autoConnect, gattCallback);
        return bluetoothGatt;
    }

    /**
     * Connects to the device with this address ("AA:BB:CC:DD:EE:FF" or twelve hex digits).
     */
    public void connectByMac(String mac, boolean autoConnect, IConnectCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("this IConnectCallback is Null!");
        }
        if (bluetoothAdapter == null) {
            callback.onConnectFailure(new InitiatedException().setDescription("Bluetooth is not available"));
            return;
        }
        String address;
        try {
            // The address is normalised and uppercased before getRemoteDevice; a rejected address
            // reaches the callback as OtherException with the parser's message.
            address = BleUtil.convertValidMac(mac).toUpperCase();
        } catch (IllegalArgumentException e) {
            callback.onConnectFailure(new OtherException(e.getMessage()));
            return;
        }
        connect(bluetoothAdapter.getRemoteDevice(address), autoConnect, callback);
    }

    /**
     * Ends the connect phase: a pending connect timeout no longer fires.
     */
    public void stopConnectByMac() {
        // Only cancels the timeout; the link, its state and the connect callback stay, so a later
        // success or failure is still reported.
        handler.removeMessages(MSG_CONNECT_TIMEOUT);
    }

    public void disconnect() {
        if (bluetoothGatt != null) {
            // Only requests the disconnect. The result arrives through onConnectionStateChange,
            // which reports onDisconnect if the link had reached CONNECT_SUCCESS.
            bluetoothGatt.disconnect();
        }
    }

    /**
     * Closes the link; nothing more is reported for it.
     */
    public void release() {
        handler.removeMessages(MSG_CONNECT_TIMEOUT);
        // Clearing the callback and the link before the system answers means the disconnect
        // callback for this gatt finds a stale object and reports nothing.
        connectCallback = null;
        closeGatt();
        state = State.DISCONNECT;
    }

    /**
     * Drops every pending callback, the selection and the link.
     */
    public void clear() {
        // Also drops GATT results already posted but not yet run, so pending read, write and
        // descriptor callbacks are never answered.
        handler.removeCallbacksAndMessages(null);
        if (scanCallback != null && bluetoothAdapter != null) {
            bluetoothAdapter.stopLeScan(scanCallback);
        }
        scanCallback = null;
        writeCallback = null;
        readCallback = null;
        descriptorCallback = null;
        notifyCallbacks.clear();
        service = null;
        characteristic = null;
        descriptor = null;
        // Runs last, so the link closes after everything that could report on it is gone.
        release();
    }

    private void closeGatt() {
        if (bluetoothGatt != null) {
            // Nulling bluetoothGatt is what marks this link's later callbacks as stale.
            BleUtil.closeBluetoothGatt(bluetoothGatt);
            bluetoothGatt = null;
        }
    }

    /* ---------------- selection ---------------- */

    /**
     * Selects the service, characteristic and (optionally) descriptor later calls without an
     * explicit characteristic use. An unknown UUID selects null.
     */
    public ViseBluetooth withUUIDString(String serviceUUID, String characteristicUUID, String descriptorUUID) {
        // Cleared first so a failed lookup never leaves a selection from an earlier link; each
        // later step runs only if the one before it found something.
        service = null;
        characteristic = null;
        descriptor = null;
        if (bluetoothGatt != null && serviceUUID != null) {
            // UUID.fromString throws IllegalArgumentException for a malformed string.
            service = bluetoothGatt.getService(UUID.fromString(serviceUUID));
        }
        if (service != null && characteristicUUID != null) {
            characteristic = service.getCharacteristic(UUID.fromString(characteristicUUID));
        }
        if (characteristic != null && descriptorUUID != null) {
            descriptor = characteristic.getDescriptor(UUID.fromString(descriptorUUID));
        }
        return this;
    }

    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }

    public BluetoothGattService getService() {
        return service;
    }

    public BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }

    public BluetoothGattDescriptor getDescriptor() {
        return descriptor;
    }

    /* ---------------- operations ---------------- */

    public boolean writeCharacteristic(byte[] data, IBleCallback callback) {
        // Uses the characteristic chosen by withUUIDString; if none was found, the callback gets
        // OtherException.
        return writeCharacteristic(characteristic, data, callback);
    }

    public boolean writeCharacteristic(BluetoothGattCharacteristic c, byte[] data, IBleCallback callback) {
        if (!ready(c, callback)) {
            return false;
        }
        // Only one write may be pending: a second one is refused at once rather than queued, and
        // the first keeps its slot.
        if (writeCallback != null) {
            fail(callback, new OtherException("A write is already in progress"));
            return false;
        }
        // The hook sees the data even if the write then fails to start.
        HookManager.getInstance().onWrite(data);
        writeCallback = callback;
        handler.removeMessages(MSG_WRITE_CHA);
        // Armed before the write starts, so a response that arrives quickly still finds the
        // message to cancel.
        handler.sendEmptyMessageDelayed(MSG_WRITE_CHA, operateTimeout);
        // Set first because writeCharacteristic sends the value stored in the characteristic.
        c.setValue(data);
        boolean started = bluetoothGatt.writeCharacteristic(c);
        // When the stack refuses the write, the slot is emptied and the failure reported at once,
        // so no timeout follows.
        if (!started) {
            fail(takeWriteCallback(), new GattException().setDescription("Write could not start"));
        }
        return started;
    }

    public boolean readCharacteristic(IBleCallback callback) {
        return readCharacteristic(characteristic, callback);
    }

    public boolean readCharacteristic(BluetoothGattCharacteristic c, IBleCallback callback) {
        if (!ready(c, callback)) {
            return false;
        }
        // Same single-slot rule as for writes: a second read is refused with OtherException.
        if (readCallback != null) {
            fail(callback, new OtherException("A read is already in progress"));
            return false;
        }
        readCallback = callback;
        handler.removeMessages(MSG_READ_CHA);
        handler.sendEmptyMessageDelayed(MSG_READ_CHA, operateTimeout);
        boolean started = bluetoothGatt.readCharacteristic(c);
        if (!started) {
            fail(takeReadCallback(), new GattException().setDescription("Read could not start"));
        }
        return started;
    }

    /**
     * Lets the callback hear every notification of the characteristic.
     */
    public void addDataCallBack(BluetoothGattCharacteristic c, IBleCallback callback) {
        if (c == null || callback == null) {
            return;
        }
        // Listeners are kept per characteristic UUID in insertion order, and adding the same
        // callback twice keeps one copy.
        Set<IBleCallback> callbacks = notifyCallbacks.get(c.getUuid());
        if (callbacks == null) {
            callbacks = new LinkedHashSet<>();
            notifyCallbacks.put(c.getUuid(), callbacks);
        }
        callbacks.add(callback);
    }

    public void removeDataCallBack(BluetoothGattCharacteristic c, IBleCallback callback) {
        if (c != null) {
            Set<IBleCallback> callbacks = notifyCallbacks.get(c.getUuid());
            if (callbacks != null) {
                // Removing the last callback leaves an empty set behind, which simply receives
                // nothing.
                callbacks.remove(callback);
            }
        }
    }

    public boolean enableCharacteristicNotification(IBleCallback callback, boolean isIndication) {
        return enableCharacteristicNotification(characteristic, callback, isIndication);
    }

    /**
     * Turns on notification (or indication) of the characteristic and writes its client
     * configuration descriptor. The callback first receives the written descriptor value, then
     * each notification.
     */
    public boolean enableCharacteristicNotification(BluetoothGattCharacteristic c, IBleCallback callback, boolean isIndication) {
        if (!ready(c, callback)) {
            return false;
        }
        // Registered before enabling, so the first notification already finds it.
        addDataCallBack(c, callback);
        // Enables local delivery of changes; the device starts sending only after the descriptor
        // write below.
        if (!bluetoothGatt.setCharacteristicNotification(c, true)) {
            fail(callback, new GattException().setDescription("Notification could not be enabled"));
            return false;
        }
        // Uses the selected descriptor only when it belongs to this characteristic; otherwise it
        // uses the standard client configuration descriptor.
        BluetoothGattDescriptor d = descriptor != null && descriptor.getCharacteristic() == c
                ? descriptor : c.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (d == null) {
            // Without that descriptor nothing is written, and success is reported at once with an
            // empty value.
            succeed(callback, c, new byte[0]);
            return true;
        }
        // Indication makes the device wait for an acknowledgement of each value; notification does
        // not.
        d.setValue(isIndication ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        descriptorCallback = callback;
        handler.removeMessages(MSG_WRITE_DES);
        handler.sendEmptyMessageDelayed(MSG_WRITE_DES, operateTimeout);
        boolean started = bluetoothGatt.writeDescriptor(d);
        if (!started) {
            fail(takeDescriptorCallback(), new GattException().setDescription("Descriptor write could not start"));
        }
        return started;
    }

    private boolean ready(BluetoothGattCharacteristic c, IBleCallback callback) {
        // A null callback throws; every other problem is reported through the callback and returns
        // false.
        if (callback == null) {
            throw new IllegalArgumentException("this IBleCallback is Null!");
        }
        // Requires a link whose services were discovered, not just an open gatt.
        if (bluetoothGatt == null || !isConnected()) {
            fail(callback, new InitiatedException());
            return false;
        }
        if (c == null) {
            fail(callback, new OtherException("Characteristic is not available"));
            return false;
        }
        return true;
    }

    /**
     * Cancels the timeout and empties the slot in one step; whichever of response or timeout calls
     * it first gets the callback, and the other gets null.
     */
    private IBleCallback takeWriteCallback() {
        handler.removeMessages(MSG_WRITE_CHA);
        IBleCallback callback = writeCallback;
        writeCallback = null;
        return callback;
    }

    private IBleCallback takeReadCallback() {
        handler.removeMessages(MSG_READ_CHA);
        IBleCallback callback = readCallback;
        readCallback = null;
        return callback;
    }

    private IBleCallback takeDescriptorCallback() {
        handler.removeMessages(MSG_WRITE_DES);
        IBleCallback callback = descriptorCallback;
        descriptorCallback = null;
        return callback;
    }

    /**
     * Accepts null, so a slot already emptied by a timeout can be passed straight in.
     */
    private static void fail(IBleCallback callback, com.calsalio.bluetoothbase.exception.BleException e) {
        if (callback != null) {
            callback.onFailure(e);
        }
    }

    /**
     * Hands the callback what it is declared to take: the characteristic or descriptor itself (a
     * characteristic callback hears of its descriptor's write with the characteristic), or else
     * the value bytes.
     */
    @SuppressWarnings("unchecked")
    private static void succeed(IBleCallback callback, Object source, byte[] value) {
        if (callback == null) {
            return;
        }
        // For example, a callback declared IBleCallback<BluetoothGattCharacteristic> receives the
        // characteristic, while one declared IBleCallback<byte[]> receives the bytes, because
        // array types never take the source.
        Type type = callbackType(callback.getClass());
        Object result = value;
        if (source instanceof BluetoothGattDescriptor && type == BluetoothGattCharacteristic.class) {
            source = ((BluetoothGattDescriptor) source).getCharacteristic();
        }
        // When no type argument is found, as with a raw implementation, type is null and the bytes
        // are passed.
        if (type instanceof Class && !((Class<?>) type).isArray()
                && ((Class<?>) type).isInstance(source)) {
            result = source;
        }
        // The status argument is always 0, the value of GATT_SUCCESS.
        callback.onSuccess(result, 0);
    }

    private static Type callbackType(Class<?> cls) {
        // Walks the class and its superclasses, checking only the interfaces each one declares
        // directly; an interface that itself extends IBleCallback is not examined.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType
                        && ((ParameterizedType) t).getRawType() == IBleCallback.class) {
                    // The first type argument of IBleCallback, such as byte[].class or
                    // BluetoothGattCharacteristic.class.
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        return null;
    }
}
