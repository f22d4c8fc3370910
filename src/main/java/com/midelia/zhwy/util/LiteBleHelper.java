/*
 * Runs Bluetooth LE scans and one GATT exchange at a time from a single app-wide instance, passing
 * every delayed result and every answer through a main-looper handler. init must run first to take
 * the adapter; without it, or with Bluetooth off, each call answers at once with a failure.
 * getBleMsg scans for five seconds and keeps the strongest known door guard in mDoorDevice.
 * sendBleMsg then connects to that guard, discovers services, enables notifications, writes the
 * command and waits for a reply or a timeout. getIbeaconMsg scans separately for beacons of one
 * proximity UUID and also informs a registered end callback.
 */
package com.midelia.zhwy.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.midelia.zhwy.App;
import com.midelia.zhwy.LfActivityManager;
import com.midelia.zhwy.vo.BleMsgBean;
import com.midelia.zhwy.vo.DoorPwdMap;
import com.midelia.zhwy.vo.IbeaconBean;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Bluetooth LE for the door guards and iBeacons near the phone. Answers go to the caller as JSON:
 * a {@link BleMsgBean} whose bleState says what happened ("valid" with the nearest door guard of
 * the user, "SearchTimeout" when none answered, "fail" without Bluetooth; after a command
 * "openSuccess", "openFail" or "disConnected"), or the list of iBeacons found.
 */
@SuppressLint("MissingPermission")
public class LiteBleHelper {
    private static final String TAG = "LiteBleHelper";
    public static final int REQUEST_ENABLE_BT = 1101;
    static final long SCAN_TIME = 5000;
    /**
     * Milliseconds a command may take, from before connecting to the guard's reply, before
     * disConnected is answered.
     */
    static final long COMMAND_TIMEOUT = 8000;
    /**
     * Descriptor written on the reply characteristic to switch its notifications on.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final Charset ASCII = Charset.forName("US-ASCII");
    private static LiteBleHelper sInstance;

    private final Context mContext;
    /**
     * Scan ends, timeouts and answers all run on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BluetoothAdapter mAdapter;
    /**
     * Set by a successful getBleMsg and left unchanged by a scan that finds nothing; sendBleMsg
     * needs it.
     */
    private BluetoothDevice mDoorDevice;
    /**
     * The one open GATT connection; each new command closes the previous one first.
     */
    private BluetoothGatt mGatt;
    private IbeaconScanEndCallBack mIbeaconScanEndCallBack;

    /**
     * Told when an iBeacon scan ends: status is true when a beacon of the asked UUID was seen.
     */
    public interface IbeaconScanEndCallBack {
        void onResult(boolean status);
    }

    private LiteBleHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * The context is used only on the first call; later calls return the same instance whatever
     * context they pass.
     */
    public static synchronized LiteBleHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LiteBleHelper(context);
        }
        return sInstance;
    }

    public static LiteBleHelper getInstance() {
        return getInstance(App.sContext);
    }

    /**
     * Takes the phone's Bluetooth adapter, and asks the user to switch Bluetooth on when it is off.
     */
    public void init() {
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        mAdapter = manager == null ? null : manager.getAdapter();
        // The prompt needs a current Activity and Bluetooth off; an absent adapter leaves mAdapter
        // null, so every scan fails.
        if (mAdapter != null && !mAdapter.isEnabled()) {
            Object current = LfActivityManager.getInstance().getCurrentActivity();
            if (current instanceof Activity) {
                ((Activity) current).startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
            }
        }
    }

    public void setIbeaconScanEndCallBack(IbeaconScanEndCallBack callBack) {
        mIbeaconScanEndCallBack = callBack;
    }

    private BluetoothLeScanner scanner() {
        // Null when init has not found an adapter or Bluetooth is off, which is how every public
        // call detects that it cannot scan.
        return mAdapter == null || !mAdapter.isEnabled() ? null : mAdapter.getBluetoothLeScanner();
    }

    private static String json(String state, String deviceName) {
        BleMsgBean bean = new BleMsgBean();
        bean.setBleState(state);
        bean.setDeviceName(deviceName);
        // bleOnline is "1" only for the "valid" state and "0" for every other.
        bean.setBleOnline("valid".equals(state) ? "1" : "0");
        return new Gson().toJson(bean);
    }

    /**
     * Scans for the door guards the user holds a password for and answers with the nearest one.
     */
    public void getBleMsg(final CallBackFunction function) {
        final BluetoothLeScanner scanner = scanner();
        if (scanner == null) {
            function.onCallBack(json("fail", null));
            return;
        }
        // Doors are matched by advertised device name against the keys of the stored password map;
        // devices without a name are skipped.
        final DoorPwdMap doors = PreferencesProvider.getDoorPwdMap();
        // One-slot array so the anonymous callback can replace the best result; a higher RSSI
        // wins, so -50 replaces -70.
        final ScanResult[] nearest = new ScanResult[1];
        final ScanCallback callback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                String name = result.getDevice().getName();
                if (name != null && doors.containsKey(name)
                        && (nearest[0] == null || result.getRssi() > nearest[0].getRssi())) {
                    nearest[0] = result;
                }
            }
        };
        scanner.startScan(callback);
        // After SCAN_TIME the scan stops and exactly one answer is sent, from the main thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scanner.stopScan(callback);
                if (nearest[0] == null) {
                    function.onCallBack(json("SearchTimeout", null));
                } else {
                    mDoorDevice = nearest[0].getDevice();
                    function.onCallBack(json("valid", mDoorDevice.getName()));
                }
            }
        }, SCAN_TIME);
    }

    /**
     * Writes the command to the door guard found last and answers with the guard's reply: a reply
     * starting "OK" is an opened door, any other is a refusal; a lost or failed connection is
     * "disConnected".
     */
    public void sendBleMsg(final String msg, final CallBackFunction function) {
        if (mDoorDevice == null || scanner() == null) {
            function.onCallBack(json(LfDoor.DISCONNECTED, null));
            return;
        }
        // Closes any earlier connection before opening a new one; mGatt is replaced below.
        disconnectBle();
        final String name = mDoorDevice.getName();
        // Timeout, disconnect and reply can each fire; answer lets only the first reach the
        // caller.
        final boolean[] answered = new boolean[1];
        final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                answer(answered, function, json(LfDoor.DISCONNECTED, name));
                disconnectBle();
            }
        };
        // Posted before connecting so a guard that never connects, never shows the needed
        // characteristics or never replies still ends in disConnected.
        mHandler.postDelayed(timeout, COMMAND_TIMEOUT);
        mGatt = mDoorDevice.connectGatt(mContext, false, new BluetoothGattCallback() {
            private BluetoothGattCharacteristic mWrite;

            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                // A connection that reports a non-success status does nothing here and is left to
                // the timeout.
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // A disconnect after a reply was already answered is ignored by the answered
                    // flag.
                    mHandler.removeCallbacks(timeout);
                    answer(answered, function, json(LfDoor.DISCONNECTED, name));
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                BluetoothGattCharacteristic notify = null;
                for (BluetoothGattService service : gatt.getServices()) {
                    for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                        int p = c.getProperties();
                        // Takes the first writable and the first notifying characteristic in
                        // service order; they may belong to different services or be the same one.
                        if (mWrite == null && (p & (BluetoothGattCharacteristic.PROPERTY_WRITE
                                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                            mWrite = c;
                        }
                        if (notify == null && (p & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                            notify = c;
                        }
                    }
                }
                if (mWrite == null || notify == null) {
                    // Without both characteristics the connection is dropped, which leads to
                    // disConnected through the disconnect event or the timeout.
                    gatt.disconnect();
                    return;
                }
                gatt.setCharacteristicNotification(notify, true);
                BluetoothGattDescriptor descriptor = notify.getDescriptor(CLIENT_CONFIG);
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    // The command waits for this descriptor write to complete, so notifications
                    // are on before the guard can reply.
                    gatt.writeDescriptor(descriptor);
                } else {
                    write(gatt);
                }
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                // Runs whatever the write status, so a failed descriptor write still sends the
                // command.
                write(gatt);
            }

            private void write(BluetoothGatt gatt) {
                mWrite.setValue(msg.getBytes(ASCII));
                gatt.writeCharacteristic(mWrite);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                // Any notification ends the command: "OK" or "OK..." counts as opened, anything
                // else, including an empty value, as a refusal.
                String reply = new String(characteristic.getValue(), ASCII);
                mHandler.removeCallbacks(timeout);
                answer(answered, function, json(reply.startsWith("OK") ? LfDoor.OPEN_SUCCESS : LfDoor.OPEN_FAIL, name));
            }
        });
    }

    private void answer(final boolean[] answered, final CallBackFunction function, final String data) {
        // Posting keeps the check and set of the flag on the main thread, so two sources firing
        // together still give one answer.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!answered[0]) {
                    answered[0] = true;
                    function.onCallBack(data);
                }
            }
        });
    }

    /**
     * Scans for iBeacons of the given proximity UUID and answers with the list found as JSON, or
     * "fail" when none was seen.
     */
    public void getIbeaconMsg(final String proximityUuid, final CallBackFunction function) {
        final BluetoothLeScanner scanner = scanner();
        if (scanner == null) {
            function.onCallBack("fail");
            if (mIbeaconScanEndCallBack != null) {
                mIbeaconScanEndCallBack.onResult(false);
            }
            return;
        }
        final List<IbeaconBean> found = new ArrayList<>();
        final ScanCallback callback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                // A result without a scan record gives null, which ibeaconStart turns into -1 and
                // skips.
                byte[] record = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
                int start = ibeaconStart(record);
                if (start < 0) {
                    return;
                }
                IbeaconBean bean = IbeaconUtils.createIbeacon(result.getDevice(), result.getRssi(), record, start);
                // A null UUID accepts every beacon; otherwise the match ignores case.
                if (proximityUuid == null || proximityUuid.equalsIgnoreCase(bean.getProximityUuid())) {
                    // Duplicates by Bluetooth address are dropped, so the first sighting of each
                    // beacon is kept with its first RSSI.
                    for (IbeaconBean known : found) {
                        if (known.getBluetoothAddress().equals(bean.getBluetoothAddress())) {
                            return;
                        }
                    }
                    found.add(bean);
                }
            }
        };
        scanner.startScan(callback);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scanner.stopScan(callback);
                // The end callback is read now, so one set during the scan is used.
                function.onCallBack(found.isEmpty() ? "fail" : new Gson().toJson(found));
                if (mIbeaconScanEndCallBack != null) {
                    mIbeaconScanEndCallBack.onResult(!found.isEmpty());
                }
            }
        }, SCAN_TIME);
    }

    /**
     * Where the iBeacon frame (0x02 0x15 after the manufacturer bytes) starts in a scan record, or -1.
     */
    static int ibeaconStart(byte[] record) {
        if (record == null) {
            return -1;
        }
        // Only offsets with 25 bytes up to the end are tried, so a record under 27 bytes gives -1;
        // 0x02 0x15 at indexes 5 and 6 gives 3.
        for (int i = 2; i + 25 <= record.length; i++) {
            if ((record[i + 2] & 0xff) == 0x02 && (record[i + 3] & 0xff) == 0x15) {
                return i;
            }
        }
        return -1;
    }

    public void disconnectBle() {
        // Does nothing when no connection is open; the null lets later calls skip it.
        if (mGatt != null) {
            mGatt.disconnect();
            mGatt.close();
            mGatt = null;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs a refused prompt; the activity must forward its result here for this to run.
        if (requestCode == REQUEST_ENABLE_BT && resultCode != Activity.RESULT_OK) {
            Log.d(TAG, "Bluetooth stays off");
        }
    }

    /** The states a door guard's answer maps to. */
    static final class LfDoor {
        static final String OPEN_SUCCESS = "openSuccess";
        static final String OPEN_FAIL = "openFail";
        static final String DISCONNECTED = "disConnected";
    }
}
