/*
 * Runs an over-the-air firmware update of a BLE device. It fetches upgrade metadata over HTTP for
 * one of two package names, downloads the firmware file, and finds the target MAC through
 * Bluetooth discovery broadcasts with a 30-second timeout. It then connects over GATT, checks for
 * the OTA service and hands the file to otaManager, whose progress a background thread polls.
 * Results are published only by mutating the shared mBleUpgradingInfo, which callers read through
 * checkUpgradeInfo. getBleMasterUpgradeInfo or getBleSlaveUpgradeInfo must succeed before
 * startBleUpgrade, and bindActivity is needed when the adapter is off.
 */
package com.mimemex.viomidevice.api.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.quintic.libota.BluetoothLeInterface;
import com.quintic.libota.bleGlobalVariables;
import com.quintic.libota.otaManager;
import com.mimemex.commonviomi.api.http.okhttp.OkHttpClientManager;
import com.mimemex.commonviomi.model.RequestCode;
import com.mimemex.commonviomi.model.UpgraderMsg;
import com.mimemex.commonviomi.model.UpgradingInfo;
import com.mimemex.commonviomi.util.log;
import com.mimemex.viomidevice.R;
import com.mimemex.viomidevice.api.AppCallback;
import com.mimemex.viomidevice.api.http.HttpConnect;
import com.mimemex.viomidevice.common.GlobalContext;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * getInstance hands out a shared instance, but the constructor is public, so separately
 * constructed instances keep their own state; each construction runs bleInit.
 */
public class BluetoothUpgrader {

    /**
     * Created lazily under the class lock; close() sets it back to null so the next getInstance
     * builds a fresh instance.
     */
    private static BluetoothUpgrader INSTANCE = null;

    /**
     * The anonymous HTTP callbacks read this field when the response arrives, so the result goes
     * to the most recently supplied callback, or nowhere after close().
     */
    private AppCallback<UpgraderMsg> mBleMasterUpgraderInfoCallback;
    private AppCallback<UpgraderMsg> mBleSlaveUpgraderInfoCallback;

    private Activity mActivity;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothManager mBluetoothManager;

    /**
     * Handle of the firmware download started by startBleUpgrade, kept so stopBleUpgrade can
     * cancel it.
     */
    private Call mUpgradeCall;


    /**
     * Filled from the master info response; startBleUpgrade refuses to run for the master type
     * while this or its url is null.
     */
    private UpgraderMsg mBleMasterUpgraderMsg;
    private UpgraderMsg mBleSlaveUpgraderMsg;

    /**
     * Static, so it is shared by all instances. connect sets it, the GATT callbacks,
     * isOtaServiceSupported and updateProgress read it, and disconnect nulls it.
     */
    private static BluetoothGatt mBluetoothGatt;

    /**
     * Scan timeout timer; stopTimer cancels and replaces it, because a cancelled Timer cannot
     * schedule again.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;

    private static final String TAG = "BluetoothUpgrader";


    /**
     * Poll interval in milliseconds for the update thread, so otaGetProcess runs about ten times
     * per second.
     */
    private static final int mDelayTime = 100;
    /**
     * Overall progress on the 0–100 scale written into mBleUpgradingInfo. It is reset per start,
     * and the disconnect handler treats reaching 100 as success.
     */
    private int mProgress = 0;

    /**
     * Loop condition of the polling thread. Stop, disconnect, write failure, poll failure and
     * completion all set it true; only updateProgress clears it, just before starting the thread.
     */
    private boolean mStopUpdate = false;

    private Thread updateThread = null;

    /**
     * Sent as the package identifier in the upgrade-info request, one per board type.
     */
    private static final String Package_Name_Ble_Master = "hood_ble_master";
    private static final String Package_Name_Ble_Slave = "hood_ble_slave";

    /**
     * Local path returned by the download, read later in onServicesDiscovered to start the OTA.
     */
    private String mUpgradeFilePath;


    /**
     * Values for startBleUpgrade's deviceType; any value other than DEVICE_TYPE_MASTER takes the
     * slave branch.
     */
    public static final int DEVICE_TYPE_MASTER = 0;
    public static final int DEVICE_TYPE_SLAVE = 1;
    private int mDeviceType;
    /**
     * Compared by exact string equality with each discovered device address, so its letter case
     * must match the adapter's; connect also uses it.
     */
    private String mDeviceMac;

    /**
     * The single status object every stage writes as (in-progress flag, percent or
     * PROGRESS_FAIL_CODE, message). Milestones are 5 while downloading, 20 while connecting and 40
     * to 100 while writing.
     */
    private UpgradingInfo mBleUpgradingInfo  = new UpgradingInfo();



    public static BluetoothUpgrader getInstance() {

        synchronized (BluetoothUpgrader.class) {
            if (INSTANCE == null) {
                INSTANCE = new BluetoothUpgrader();
            }
        }
        return INSTANCE;
    }

    /**
     * bleInit's result is ignored here; without Bluetooth the adapter stays null, and this only
     * surfaces later as -1 from checkBleDevice.
     */
    public BluetoothUpgrader() {
        bleInit();
    }


    /**
     * Reports onFail(-1) on a network error, onSuccess(null) for an empty data array and onSuccess
     * with the parsed message otherwise. It reports onFail(-2) on a JSON error and onFail(-3) on
     * any other exception.
     */
    public void getBleMasterUpgradeInfo(AppCallback<UpgraderMsg> callback) {

        mBleMasterUpgraderInfoCallback = callback;

        HttpConnect.getMcuUpgradeInfo(Package_Name_Ble_Master, new OkHttpClientManager
                .ResultCallback<String>() {
            @Override
            public void onError(Call call, Exception e) {
                Log.e(TAG, "getBleMasterUpgradeInfo fail! msg:" + e.getMessage());
                if (mBleMasterUpgraderInfoCallback != null) {
                    mBleMasterUpgraderInfoCallback.onFail(-1, "ble mcu get fail!");
                }
            }

            @Override
            public void onResponse(String response) {

                log.d(TAG, "getBleMasterUpgradeInfo success， msg:" + response);

                try {
                    // getJSONArray throws JSONException when "data" is absent, so a missing key is
                    // reported as -2 rather than through the null branch.
                    JSONArray dataList = new JSONObject(response).getJSONArray("data");
                    if (dataList == null || dataList.length() == 0) {
                        Log.d(TAG, "getBleMasterUpgradeInfo， data null!");
                        if (mBleMasterUpgraderInfoCallback != null) {
                            mBleMasterUpgraderInfoCallback.onSuccess(null);
                        }
                        return;
                    }

                    // Only the first entry is used. If it is not a JSON object, the cast throws
                    // ClassCastException and the generic catch reports -3.
                    JSONObject data = (JSONObject) dataList.get(0);

                    mBleMasterUpgraderMsg = new UpgraderMsg();
                    // A missing code, detail or url key throws JSONException, so the callback gets
                    // -2 and the stored message is left partly filled.
                    mBleMasterUpgraderMsg.latestVersion = data.getInt("code");
                    mBleMasterUpgraderMsg.upgradeDescription = data.getString("detail");
                    mBleMasterUpgraderMsg.url = data.getString("url");

                    if (mBleMasterUpgraderInfoCallback != null) {
                        mBleMasterUpgraderInfoCallback.onSuccess(mBleMasterUpgraderMsg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(TAG, "getBleMasterUpgradeInfo fail， msg:" + e.getMessage());
                    if (mBleMasterUpgraderInfoCallback != null) {
                        mBleMasterUpgraderInfoCallback.onFail(-2, "ble mcu get fail!");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "getBleMasterUpgradeInfo fail， msg:" + e.getMessage());
                    if (mBleMasterUpgraderInfoCallback != null) {
                        mBleMasterUpgraderInfoCallback.onFail(-3, "ble mcu get fail!");
                    }
                }


            }
        });

    }


    /**
     * Same flow and error codes as the master request, but with the slave package name and the
     * slave message field.
     */
    public void getBleSlaveUpgradeInfo(AppCallback<UpgraderMsg> callback) {

        mBleSlaveUpgraderInfoCallback = callback;

        HttpConnect.getMcuUpgradeInfo(Package_Name_Ble_Slave, new OkHttpClientManager
                .ResultCallback<String>() {
            @Override
            public void onError(Call call, Exception e) {
                Log.e(TAG, "getBleSlaveUpgradeInfo fail! msg:" + e.getMessage());
                if (mBleSlaveUpgraderInfoCallback != null) {
                    mBleSlaveUpgraderInfoCallback.onFail(-1, "ble mcu get fail!");
                }
            }

            @Override
            public void onResponse(String response) {

                log.d(TAG, "getBleSlaveUpgradeInfo success， msg:" + response);

                try {
                    JSONArray dataList = new JSONObject(response).getJSONArray("data");
                    if (dataList == null || dataList.length() == 0) {
                        Log.d(TAG, "getBleSlaveUpgradeInfo， data null!");
                        if (mBleSlaveUpgraderInfoCallback != null) {
                            mBleSlaveUpgraderInfoCallback.onSuccess(null);
                        }
                        return;
                    }

                    JSONObject data = (JSONObject) dataList.get(0);

                    mBleSlaveUpgraderMsg = new UpgraderMsg();
                    mBleSlaveUpgraderMsg.latestVersion = data.getInt("code");
                    mBleSlaveUpgraderMsg.upgradeDescription = data.getString("detail");
                    mBleSlaveUpgraderMsg.url = data.getString("url");

                    if (mBleSlaveUpgraderInfoCallback != null) {
                        mBleSlaveUpgraderInfoCallback.onSuccess(mBleSlaveUpgraderMsg);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(TAG, "getBleSlaveUpgradeInfo fail， msg:" + e.getMessage());
                    if (mBleSlaveUpgraderInfoCallback != null) {
                        mBleSlaveUpgraderInfoCallback.onFail(-2, "ble mcu get fail!");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "getBleSlaveUpgradeInfo fail， msg:" + e.getMessage());
                    if (mBleSlaveUpgraderInfoCallback != null) {
                        mBleSlaveUpgraderInfoCallback.onFail(-3, "ble mcu get fail!");
                    }
                }


            }
        });

    }

    /**
     * @Description: 检查升级信息
     * @return: 当前设备升级信息
     */
    public UpgradingInfo checkUpgradeInfo(){
        // Returns the live field itself, so a caller holding it sees later stages update it.
        return  mBleUpgradingInfo;
    }


    /**
     * @Description: 主动取消排风机升级
     */
    public void stopBleUpgrade() {
        // Cancelling the download first keeps its response from starting a device connection.
        if (mUpgradeCall != null) {
            mUpgradeCall.cancel();
        }
        // Removing the receiver and the timeout timer keeps a late discovery result or a timeout
        // from acting after the stop.
        unRegisterReceiver();
        stopTimer();
        if(updateManager != null) {
            // Ending the OTA and then the poll loop stops progress writes; disconnect then closes
            // GATT. The status object is not updated here.
            updateManager.otaStop();
        }
        mStopUpdate = true;
        disconnect();

    }


    /**
     * @Description: 启动升级（调用此方法前确定已经通过getBleMasterUpgradeInfo或getBleSlaveUpgradeInfo获取到升级文件的http地址）
     * @Param: deviceType 0:排风机4.0主板，1：排风机4.0副板
     * @Param: deviceMac 设备mac地址
     */
    public boolean startBleUpgrade(int deviceType, final String deviceMac) {

        // Stored before validation, so the receiver and connect use this MAC even if the call
        // returns false.
        mDeviceType = deviceType;
        mDeviceMac = deviceMac;
        mProgress = 0;

        String fileUrl;

        if(deviceType == DEVICE_TYPE_MASTER){
            if (mBleMasterUpgraderMsg == null || mBleMasterUpgraderMsg.url == null) {
                // Returns false synchronously with a failure status when the info was not fetched;
                // true only means the download was started.
                mBleUpgradingInfo.setData(false, UpgradingInfo.PROGRESS_FAIL_CODE,"");
                return false;
            }
            fileUrl = mBleMasterUpgraderMsg.url;
        }else{

            if (mBleSlaveUpgraderMsg == null || mBleSlaveUpgraderMsg.url == null) {
                mBleUpgradingInfo.setData(false, UpgradingInfo.PROGRESS_FAIL_CODE,"");
                return false;
            }
            fileUrl = mBleSlaveUpgraderMsg.url;
        }


        mBleUpgradingInfo.setData(true, 5, GlobalContext.getInstance().getContext().getString(R.string.text_upgrade_downloading));


        // Downloads go to the app-specific external Downloads directory.
        String File_Path = GlobalContext.getInstance().getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

        mUpgradeCall = HttpConnect.downloadFileAsync(fileUrl, File_Path, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Call call, Exception e) {
                Log.e(TAG, "downloadBleFirmware,fail,msg=" + e.getMessage());
                mBleUpgradingInfo.setData(false, UpgradingInfo.PROGRESS_FAIL_CODE,GlobalContext.getInstance().getContext().getString(R.string.text_upgrade_download_fail));
            }

            @Override
            public void onResponse(String response) {

                log.d(TAG, "downloadBleFirmware,path=" + response);
                // The download callback's response string is taken as the saved file path; null or
                // empty counts as a failed download.
                if (response == null || response.length() == 0) {
                    mBleUpgradingInfo.setData(false, UpgradingInfo.PROGRESS_FAIL_CODE,GlobalContext.getInstance().getContext().getString(R.string.text_upgrade_download_fail));
                    return;
                }
                mUpgradeFilePath = response;

                mBleUpgradingInfo.setData(true, 20, GlobalContext.getInstance().getContext().getString(R.string.text_upgrade_ble_connecting));


                //下载固件成功，连接设备进行升级
                upgraderDevice(deviceMac);
            }
        });
        return true;

    }


    /**
     * Maps checkBleDevice: -1 (no adapter) and -2 (no bound activity) record failures and 1 starts
     * scanning. 0 leaves status at 20 while enabling is requested; scanBleDevice is public and
     * onBleOpenFail records a failure.
     */
    private void upgraderDevice(String deviceMac) {
        int deviceState = checkBleDevice();
        if (deviceState == -1) {
            mBleUpgradingInfo.setData(false, UpgradingInfo.PROGRESS_FAIL_CODE,GlobalContext.getInstance().getContext().getString(R.string.text_ble_not_support));
        } else if (deviceState == -2) {
            mBleUpgradingInfo.setData(false, UpgradingInfo.PROGRESS_FAIL_CODE,GlobalContext.getInstance().getContext().getString(R.string.text_software_error));
        } else if (deviceState == 1) {
            scanBleDevice();
        }

    }

    /**
     * @Description: ble可用，但是没有打开，弹窗调用了开启ble接口但失败时调用
     */
    public void onBleOpenFail() {
        // Called by the UI when the enable request fails, since this class never sees that
        // activity result.
        mBleUpgradingInfo.setData(false, UpgradingInfo.PROGRESS_FAIL_CODE,GlobalContext.getInstance().getContext().getString(R.string.text_ble_open_fail));
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        // The same receiver is registered both with the application context and with
        // LocalBroadcastManager for ACTION_FOUND; the system's discovery broadcasts come through
        // the context registration.
        GlobalContext.getInstance().getContext().registerReceiver(receiver, intentFilter);
        LocalBroadcastManager.getInstance(GlobalContext.getInstance().getContext()).registerReceiver(
                receiver, intentFilter);
    }

    /**
     * Removes only the local registration and cancels discovery; it runs on a match, on timeout
     * and on stop.
     */
    private void unRegisterReceiver() {
        LocalBroadcastManager.getInstance(GlobalContext.getInstance().getContext()).unregisterReceiver(
                receiver);

        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.cancelDiscovery();
        }
    }

    /**
     * Filters discovery results by mDeviceMac and ignores every other device and action.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                Log.i(TAG, "ble device found:" + device.getAddress());
                if (device.getAddress().equals(mDeviceMac)) {

                    // Discovery is cancelled here before connecting, as Android recommends, and
                    // the timeout is cancelled so it cannot report failure after a match.
                    unRegisterReceiver();

                    // 停止计时器
                    stopTimer();
                    // 连接设备
                    connect();
                }
            }
        }
    };

    /**
     * Description 搜索蓝牙设备
     */
    public void scanBleDevice() {
        Log.i(TAG, "scanBleDevice");
        registerReceiver();
        // Discovery runs asynchronously; matches arrive in receiver.onReceive, and nothing here
        // waits for them.
        mBluetoothAdapter.startDiscovery();
        // 启动计时器
        stopTimer();
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                Log.e(TAG, "not found target ble device");
                // Runs on the Timer's own thread when no matching device arrives in time.
                mBleUpgradingInfo.setData(false, UpgradingInfo.PROGRESS_FAIL_CODE,GlobalContext.getInstance().getContext().getString(R.string.text_upgrade_ble_scan_timeout));
                unRegisterReceiver();
            }
        };
        // 30 * 1000 = 30000 ms scan timeout.
        mTimer.schedule(mTimerTask, 30 * 1000);
    }


    /**
     * Description 检测蓝牙设备状态
     *
     * @return 结果 1表示ble可用，0表示已请求开启ble，-1表示ble不支持，-2表示更新代码异常。
     */
    private int checkBleDevice() {
        // A null adapter means bleInit found no Bluetooth, giving -1.
        if (mBluetoothAdapter != null) {
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(
                        BluetoothAdapter.ACTION_REQUEST_ENABLE);
                if (mActivity != null) {
                    // The enable request needs an Activity; its result goes to that activity under
                    // REQUEST_ENABLE_BLE, not to this class.
                    mActivity.startActivityForResult(enableBtIntent, RequestCode.REQUEST_ENABLE_BLE);
                } else {
                    return -2;
                }

                return 0;
            } else {

                return 1;
            }
        } else {
            Log.e(TAG, "ble not support!");
            return -1;
        }
    }


    /**
     * Returns false when either the system service or its adapter is unavailable; the adapter is
     * read again on every call.
     */
    private boolean bleInit() {

        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) GlobalContext.getInstance().getContext().getSystemService(Context.BLUETOOTH_SERVICE);

            if (mBluetoothManager == null) {
                Log.e(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }

        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }

        return true;
    }

    /**
     * The bound activity is used both to request enabling Bluetooth and as the context for
     * connectGatt.
     */
    public void bindActivity(Activity activity) {
        mActivity = activity;

    }

    public void unBindActivity() {
        mActivity = null;
    }

    /**
     * Connects to the GATT server hosted on the Bluetooth LE device.
     *
     * @return Return true if the connection is initiated successfully. The connection result
     * is reported asynchronously through the
     * {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt,
     * int, int)} callback.
     */
    private boolean connect() {
        // 对于已连接过的设备可以调用getRemoteDevice进行快速连接
        String address = mDeviceMac;
        // A null MAC means startBleUpgrade was never called.
        if (mBluetoothAdapter == null || address == null) {
            Log.w(TAG,
                    "BluetoothAdapter not initialized or unspecified address.");
            mBleUpgradingInfo.setData(false, UpgradingInfo.PROGRESS_FAIL_CODE,GlobalContext.getInstance().getContext().getString(R.string.text_upgrade_ble_connect_fail));
            return false;
        }

        // getRemoteDevice throws IllegalArgumentException for a malformed address instead of
        // returning null.
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);

        if (device == null) {
            Log.w(TAG, "Device not found.  Unable to connect.");
            mBleUpgradingInfo.setData(false, UpgradingInfo.PROGRESS_FAIL_CODE,GlobalContext.getInstance().getContext().getString(R.string.text_upgrade_ble_connect_fail));
            return false;
        }

        // 连接到远端设备
        mBluetoothGatt = device.connectGatt(mActivity, false, mGattCallback);
        Log.d(TAG, "Trying to create a new connection.");
        // A null GATT result is recorded only in the status object; the method still returns true
        // and the receiver ignores the return value.
        if (mBluetoothGatt == null) {
            mBleUpgradingInfo.setData(false, UpgradingInfo.PROGRESS_FAIL_CODE,GlobalContext.getInstance().getContext().getString(R.string.text_upgrade_ble_connect_fail));
        }

        return true;
    }

    /**
     * Disconnects an existing connection or cancel a pending connection. The disconnection result
     * is reported asynchronously through the
     * {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt,
     * int, int)} callback.
     */
    private void disconnect() {
        // Does nothing when no connection exists, so calling it after an earlier disconnect is
        // harmless.
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        mBluetoothGatt.disconnect();

        // close releases the GATT client; nulling the field makes later disconnect calls return
        // early.
        mBluetoothGatt.close();
        mBluetoothGatt = null;
    }

    //Implements callback methods for GATT events that the app cares about.  For example,connection change and services discovered.
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        // Runs on a Bluetooth binder thread, concurrently with the polling thread.
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {

            Log.d(TAG, "onConnectionStateChange,newState=" + newState);

            if (newState == BluetoothProfile.STATE_CONNECTED) {

                // Service discovery is asynchronous; onServicesDiscovered continues the flow.
                boolean result = mBluetoothGatt.discoverServices();
                log.d(TAG, "Connected to GATT server and attempting to start service discovery:" + result);

                if (!result) {
                    mBleUpgradingInfo.setData(false, UpgradingInfo.PROGRESS_FAIL_CODE,GlobalContext.getInstance().getContext().getString(R.string.text_upgrade_ble_connect_fail));
                }

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {


                // Any disconnect ends the OTA and the poll loop; mProgress decides the outcome.
                // For example, a drop at mProgress 70 records failure, while a drop after reaching
                // 100 records success.
                updateManager.otaStop();
                mStopUpdate = true;
                if (mProgress < 100) {
                    mBleUpgradingInfo.setData(false, UpgradingInfo.PROGRESS_FAIL_CODE,GlobalContext.getInstance().getContext().getString(R.string.text_upgrade_ble_update_fail));
                } else {
                    mBleUpgradingInfo.setData(false, 100, GlobalContext.getInstance().getContext().getString(R.string.text_upgrade_ble_update_success));
                }
                disconnect();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Log.w(TAG, "onServicesDiscovered received: " + status);
            // Only on successful discovery with the OTA service present does the firmware transfer
            // start, using the path saved by the download.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                boolean ret = isOtaServiceSupported();
                if (ret) {
                    updateProgress(mUpgradeFilePath);
                } else {
                    mBleUpgradingInfo.setData(false, UpgradingInfo.PROGRESS_FAIL_CODE,GlobalContext.getInstance().getContext().getString(R.string.text_upgrade_ble_update_fail));
                }
            } else {
                mBleUpgradingInfo.setData(false, UpgradingInfo.PROGRESS_FAIL_CODE,GlobalContext.getInstance().getContext().getString(R.string.text_upgrade_ble_connect_fail));
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {

            UUID character = characteristic.getUuid();

            // 蓝牙升级通知
            if (character.equals(bleGlobalVariables.UUID_OTA_NOTIFY_CHARACTERISTIC)) {
                log.d(TAG, "onCharacteristicChanged,characteristic="
                        + characteristic.getUuid());
                byte[] notifyData = characteristic.getValue();
                updateManager.otaGetResult(notifyData);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {

            // Each successful write is reported to otaManager. A failed write stops the OTA, ends
            // polling, records failure and closes the connection.
            if (status == BluetoothGatt.GATT_SUCCESS) {

                updateManager.notifyWriteDataCompleted();

            } else {
                String s = ("Gatt write fail,errCode:" + String.valueOf(status));
                Log.e(TAG, s);
                updateManager.otaStop();
                mStopUpdate = true;
                mBleUpgradingInfo.setData(false, UpgradingInfo.PROGRESS_FAIL_CODE,GlobalContext.getInstance().getContext().getString(R.string.text_upgrade_ble_update_fail));
                disconnect();
            }
        }

    };

    /**
     * Only delegates to the library's bleInterfaceInit; it gives otaManager a BluetoothLeInterface
     * bound to the current GATT connection.
     */
    private class UpdateInstance extends BluetoothLeInterface {
        @Override
        public boolean bleInterfaceInit(BluetoothGatt bluetoothGatt) {
            return super.bleInterfaceInit(bluetoothGatt);
        }
    }

    /**
     * One otaManager per instance, shared by updateProgress, the poll thread, the GATT callbacks
     * and stopBleUpgrade.
     */
    private otaManager updateManager = new otaManager();

    /**
     * Binds a new interface to mBluetoothGatt and starts the OTA. Only when otaStart succeeds does
     * it clear the stop flag and start a new polling thread; otherwise it records failure.
     */
    public void updateProgress(String file) {
        UpdateInstance ins = new UpdateInstance();
        ins.bleInterfaceInit(mBluetoothGatt);
        Log.i(TAG, "ota update start!filePath=" + file);
        if (updateManager.otaStart(file, ins) == bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS) {
            Log.i(TAG, "ota update start sucess!");
            mStopUpdate = false;
            updateThread = new Thread(update);
            updateThread.start();
        } else {
            Log.e(TAG, "ota update start fail!");
            mBleUpgradingInfo.setData(false, UpgradingInfo.PROGRESS_FAIL_CODE,GlobalContext.getInstance().getContext().getString(R.string.text_upgrade_ble_update_fail));
        }
    }

    Runnable update = new Runnable() {
        @Override
        public void run() {
            int[] payload = new int[8];

            bleGlobalVariables.otaResult result;
            int percent;
            while (mStopUpdate == false) {
                try {
                    // An InterruptedException clears the interrupt flag, so the check below skips
                    // a poll only when an interrupt arrives after the sleep returns; the loop
                    // still ends only through mStopUpdate.
                    Thread.sleep(mDelayTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (Thread.currentThread().isInterrupted()) {
                    continue;
                }

                // otaGetProcess fills payload, whose first element is read as the firmware-write
                // percentage.
                result = updateManager.otaGetProcess(payload);
                if (result == bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS) {
                    percent = payload[0];
                    Log.d(TAG, "otaResult，percent=" + percent);


                    // Completion is reported one poll after mProgress reaches 100. Percent 100
                    // gives 40 + 6000 / 100 = 100, reported as updating, and the next poll records
                    // success and stops.
                    if (mProgress >= 100) {
                        mBleUpgradingInfo.setData(false, 100, GlobalContext.getInstance().getContext().getString(R.string.text_upgrade_ble_update_success));
                        mStopUpdate = true;
                    } else {
                        // 下载和连接占前40%，固件写入占后60%
                        mProgress = 40 + percent * 60 / 100;
                        mBleUpgradingInfo.setData(true, mProgress, GlobalContext.getInstance().getContext().getString(R.string.text_upgrade_ble_updating));
                    }


                } else {
                    // A failed poll stops the OTA, ends the loop, records failure and closes the
                    // connection.
                    Log.e(TAG, "otaResult，fail!");
                    updateManager.otaStop();
                    mStopUpdate = true;
                    mBleUpgradingInfo.setData(false, UpgradingInfo.PROGRESS_FAIL_CODE, GlobalContext.getInstance().getContext().getString(R.string.text_upgrade_ble_update_fail));
                    disconnect();
                }
            }
        }
    };


    /**
     * Check for the Quintic OTA Service
     */
    private boolean isOtaServiceSupported() {
        // Get a reference to the Quintic OTA service
        if (mBluetoothGatt.getService(bleGlobalVariables.UUID_QUINTIC_OTA_SERVICE) != null) {
            // Only the presence of the OTA service UUID among discovered services is checked; its
            // characteristics are not inspected.
            return true;
        }
        return false;
    }

    /**
     * Cancels and clears both the Timer and its task, and does nothing when none is pending;
     * cancelling the Timer also ends its thread.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }


    /**
     * Clears the info callbacks and the shared reference but does not stop an upgrade or close the
     * static GATT connection, which a new instance would still see.
     */
    public void close() {
        mBleMasterUpgraderInfoCallback = null;
        mBleSlaveUpgraderInfoCallback = null;
        INSTANCE = null;
    }
}
