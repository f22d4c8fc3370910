/*
 * Singleton shared by the device screens; init must run first, because while mContext is null
 * startScan returns at once and broadcast sends nothing. getWanDeviceList replaces the cloud list
 * whole on success and unBindDevice removes from it; startScan registers a receiver whose results
 * onScanResults turns into setup-mode devices appended to the Wi-Fi list. connectDevice moves a
 * device between them by dropping it from the Wi-Fi list and reloading the cloud list. Listeners
 * learn of changes only through the local broadcasts and then read the lists through the getters,
 * which hand out the live lists.
 */
package com.mimemex.viomidevice.device;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.lanvirel.api.CompletionHandler;
import com.lanvirel.api.DeviceManager;
import com.lanvirel.api.MiotManager;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.ConnectionType;
import com.lanvirel.common.device.Device;
import com.lanvirel.common.exception.MiotException;
import com.lanvirel.service.connection.wifi.WifiNameUtil;
import com.mimemex.viomidevice.api.AppCallback;
import com.mimemex.viomidevice.util.DeviceGlobalParams;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The devices the device list shows: the signed-in user's devices in the device cloud (WAN) and
 * devices found on Wi-Fi waiting to be set up (their own access point, SSID
 * "vendor-type-version_miapXXXX"). Every change of either list is announced with the local
 * broadcast {@link #ACTION_DISCOVERY_DEVICE_SUCCEED}, a failure with
 * {@link #ACTION_DISCOVERY_DEVICE_FAILED} and its "errorCode". Cloud calls answer on the main
 * thread.
 */
public class MiDeviceManager {
    private static final String TAG = "MiDeviceManager";
    public static final String ACTION_DISCOVERY_DEVICE_SUCCEED = "con.yunmi.water.action.DISCOVERY_DEVICE_SUCCEED";
    public static final String ACTION_DISCOVERY_DEVICE_FAILED = "con.yunmi.water.action.DISCOVERY_DEVICE_FAILED";
    /** The scan was refused because location access is off. */
    public static final int ERROR_NO_LOCATION_PERMISSION = 1015;
    /**
     * Announced when the Wi-Fi service is missing or Wi-Fi is turned off.
     */
    public static final int ERROR_WIFI_UNAVAILABLE = 1016;
    /**
     * Three lower-case alphanumeric parts joined by dashes, then "_miap" and four hex digits; e.g.
     * "abc-fan-v1_miap0F3c" matches with groups abc, fan, v1 and 0F3c, while upper-case letters in
     * the first three parts don't match.
     */
    private static final Pattern AP_SSID = Pattern.compile("^([a-z0-9]+)-([a-z0-9]+)-([a-z0-9]+)_miap([0-9A-Fa-f]{4})$");

    /**
     * Created lazily by the synchronized getInstance.
     */
    private static MiDeviceManager INSTANCE;
    private Context mContext;
    /**
     * Both lists are handed out live by the getters, so callers see later changes and their own
     * changes reach the manager.
     */
    private final ArrayList<AbstractDevice> mWanDevices = new ArrayList<>();
    private final ArrayList<AbstractDevice> mWifiDevices = new ArrayList<>();
    /**
     * Set and read by the screens; inside this class only colse clears it.
     */
    private AbstractDevice mCurrentDevice;
    private BroadcastReceiver mScanReceiver;

    public static synchronized MiDeviceManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MiDeviceManager();
        }
        return INSTANCE;
    }

    public void init(Context context) {
        // The application context is kept so the long-lived singleton holds no Activity.
        mContext = context.getApplicationContext();
        MiotManager.getInstance().initialize(mContext);
    }

    /** Loads the signed-in user's cloud devices; the list is replaced when they arrive. */
    public void getWanDeviceList() {
        try {
            MiotManager.getDeviceManager().getRemoteDeviceList(new DeviceManager.DeviceHandler() {
                @Override
                public void onSucceed(List<AbstractDevice> devices) {
                    // Replaced rather than merged, so devices gone from the cloud disappear; on
                    // failure the old list is kept.
                    mWanDevices.clear();
                    mWanDevices.addAll(devices);
                    broadcast(ACTION_DISCOVERY_DEVICE_SUCCEED, 0);
                }

                @Override
                public void onFailed(int errCode, String description) {
                    Log.e(TAG, "getWanDeviceList failed: " + errCode + " " + description);
                    broadcast(ACTION_DISCOVERY_DEVICE_FAILED, errCode);
                }
            });
        } catch (MiotException e) {
            // A synchronous failure is announced the same way as an asynchronous one.
            broadcast(ACTION_DISCOVERY_DEVICE_FAILED, e.getCode());
        }
    }

    public List<AbstractDevice> getWanDevices() {
        return mWanDevices;
    }

    public List<AbstractDevice> getWifiDevices() {
        return mWifiDevices;
    }

    public void clearDevices() {
        mWanDevices.clear();
        mWifiDevices.clear();
    }

    public void clearWifiDevices() {
        mWifiDevices.clear();
    }

    /** Scans Wi-Fi for devices in setup mode; needs location access. */
    public void startScan() {
        // Before init there is no context, so the scan does nothing and not even a failure is
        // announced.
        if (mContext == null) {
            return;
        }
        // Checked first, so without fine location access the caller gets
        // ERROR_NO_LOCATION_PERMISSION and no receiver is registered.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            broadcast(ACTION_DISCOVERY_DEVICE_FAILED, ERROR_NO_LOCATION_PERMISSION);
            return;
        }
        final WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            broadcast(ACTION_DISCOVERY_DEVICE_FAILED, ERROR_WIFI_UNAVAILABLE);
            return;
        }
        // Drops the receiver of an earlier scan, so at most one receiver is registered at a time.
        stopScan();
        mScanReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Runs on every scan-results broadcast until stopScan, so repeated system scans
                // keep adding to the list.
                onScanResults(wifiManager.getScanResults());
            }
        };
        mContext.registerReceiver(mScanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // When the system refuses a new scan, the results it already has are used at once so the
        // caller still gets an answer.
        if (!wifiManager.startScan()) {
            onScanResults(wifiManager.getScanResults());
        }
    }

    public void stopScan() {
        if (mScanReceiver != null && mContext != null) {
            // Unregistering a receiver that isn't registered throws IllegalArgumentException,
            // which is swallowed so stopScan can be called any number of times.
            try {
                mContext.unregisterReceiver(mScanReceiver);
            } catch (IllegalArgumentException ignored) {
            }
        }
        // Cleared even when there was no context to unregister from.
        mScanReceiver = null;
    }

    /** Devices in setup mode among the access points seen, each once by its BSSID. */
    void onScanResults(List<ScanResult> results) {
        if (results != null) {
            for (ScanResult result : results) {
                // String.valueOf turns a null SSID into the text "null", which doesn't match, so
                // such entries are skipped instead of throwing.
                Matcher m = AP_SSID.matcher(String.valueOf(WifiNameUtil.normalizeSsid(result.SSID)));
                if (!m.matches() || result.BSSID == null) {
                    continue;
                }
                // The model is the three name parts joined by dots, e.g. "abc-fan-v1_miap0F3c"
                // gives abc.fan.v1; the BSSID is upper-cased before it goes into the Device.
                String model = m.group(1) + "." + m.group(2) + "." + m.group(3);
                Device device = new Device("", m.group(2), model, result.BSSID.toUpperCase());
                device.setConnectionType(ConnectionType.MIOT_WIFI);
                device.setOnline(true);
                AbstractDevice found = new AbstractDevice(device);
                // Nothing found earlier is removed here; only clearWifiDevices, clearDevices,
                // colse or a successful connectDevice drop Wi-Fi devices.
                if (!mWifiDevices.contains(found)) {
                    mWifiDevices.add(found);
                }
            }
        }
        // Announced even when results are null or nothing new matched, so listeners waiting on a
        // scan always hear back.
        broadcast(ACTION_DISCOVERY_DEVICE_SUCCEED, 0);
    }

    /** Brings a device found on Wi-Fi into the user's account; its row shows as new afterwards. */
    public void connectDevice(final AbstractDevice device) {
        // Set before the cloud call, so it holds this device's address whether or not the
        // connection succeeds.
        DeviceGlobalParams.mNewConnectMac = device.getAddress();
        try {
            MiotManager.getDeviceConnector().connectToCloud(device, new CompletionHandler() {
                @Override
                public void onSucceed() {
                    // No broadcast here: the reload below announces the change once the cloud list
                    // arrives.
                    mWifiDevices.remove(device);
                    getWanDeviceList();
                }

                @Override
                public void onFailed(int errCode, String description) {
                    Log.e(TAG, "connectDevice failed: " + errCode + " " + description);
                    broadcast(ACTION_DISCOVERY_DEVICE_FAILED, errCode);
                }
            });
        } catch (MiotException e) {
            broadcast(ACTION_DISCOVERY_DEVICE_FAILED, e.getCode());
        }
    }

    /** Makes a cloud device that nobody owns the signed-in user's. */
    public void bindDevice(AbstractDevice device, final AppCallback callback) {
        try {
            // toHandler reports success with null data.
            MiotManager.getDeviceManager().bindDevice(device, toHandler(callback));
        } catch (MiotException e) {
            // The callback must be non-null; it is also called for a synchronous failure.
            callback.onFail(e.getCode(), e.getMessage());
        }
    }

    /** Removes the device from the signed-in user's devices (an owner gives it up, a guest leaves the share). */
    public void unBindDevice(final AbstractDevice device, final AppCallback callback) {
        try {
            MiotManager.getDeviceManager().unbindDevice(device, new CompletionHandler() {
                @Override
                public void onSucceed() {
                    // The local list changes only after the cloud confirms, and no broadcast is
                    // sent; the caller learns through the callback.
                    mWanDevices.remove(device);
                    callback.onSuccess(null);
                }

                @Override
                public void onFailed(int errCode, String description) {
                    callback.onFail(errCode, description);
                }
            });
        } catch (MiotException e) {
            callback.onFail(e.getCode(), e.getMessage());
        }
    }

    public void onRenameDevice(final AbstractDevice device, final String name, final AppCallback callback) {
        try {
            MiotManager.getDeviceManager().renameDevice(device, name, new CompletionHandler() {
                @Override
                public void onSucceed() {
                    // The local name changes only after the cloud accepts it, and the callback
                    // gets the new name as its data.
                    device.getDevice().setName(name);
                    callback.onSuccess(name);
                }

                @Override
                public void onFailed(int errCode, String description) {
                    callback.onFail(errCode, description);
                }
            });
        } catch (MiotException e) {
            callback.onFail(e.getCode(), e.getMessage());
        }
    }

    public void setCurrentDevice(AbstractDevice device) {
        mCurrentDevice = device;
    }

    public AbstractDevice getCurrentDevice() {
        return mCurrentDevice;
    }

    /** Stops scanning and forgets the devices. */
    public void colse() {
        // Scanning stops before the lists are cleared, so no later scan-results broadcast refills
        // the Wi-Fi list.
        stopScan();
        clearDevices();
        mCurrentDevice = null;
    }

    /**
     * Turns a device-cloud completion into an AppCallback, reporting success with null data.
     */
    private static CompletionHandler toHandler(final AppCallback callback) {
        return new CompletionHandler() {
            @Override
            public void onSucceed() {
                callback.onSuccess(null);
            }

            @Override
            public void onFailed(int errCode, String description) {
                callback.onFail(errCode, description);
            }
        };
    }

    private void broadcast(String action, int errorCode) {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(action);
        // A code of 0 means success, so the extra is left out; failure receivers read "errorCode".
        if (errorCode != 0) {
            intent.putExtra("errorCode", errorCode);
        }
        // Sent through LocalBroadcastManager, so only receivers registered with it in this app get
        // it.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }
}
