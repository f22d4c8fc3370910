/*
 * Watches the phone's WiFi on the main thread. The constructor registers one receiver for scan
 * results, network state and supplicant state, and startScanMode posts a self-repeating task that
 * requests a scan every scanCycle milliseconds. The receiver passes scan results and saved
 * networks to the scan listener while scanning, turns network state changes into auth, connecting
 * and success calls, and reports a failed authentication as a password error. connectNewNetwork
 * replaces any saved entry for a name and joins it through WifiAdmin, and closeReceiver stops the
 * scan chain and unregisters the receiver.
 */
package com.calsalio.bind.logic.api.bind.modules.ap.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 周期扫描WiFi并报告结果，报告连接过程(认证、连接中、成功、密码错误)，连接新网络
 */
public class WiFiConnTool {

    public interface OnWifiScanResultsListener {
        void onWifiScanResults(List<ScanResult> list, List<WifiConfiguration> configurations);
    }

    public interface OnWifiConnectintListener {
        void onWifiAuth(WifiInfo wifiInfo, boolean b);

        void onWifiConnecting(WifiInfo wifiInfo, boolean b);

        void onWifiSuccess(WifiInfo wifiInfo, boolean b);

        void onWifiPWDError(WifiConfiguration configuration);
    }

    /**
     * Static so isInternet can reach a context without an instance; it stays null until the first
     * constructor call, and until then isInternet returns false.
     */
    private static Context appContext;
    private final Context context;
    private final WifiManager wifiManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnWifiScanResultsListener scanResultsListener;
    private OnWifiConnectintListener connectingListener;
    /**
     * Delay in milliseconds between scan requests; a value set through setScanCycle takes effect
     * at the next reschedule.
     */
    private int scanCycle = 3000;
    /**
     * Gates both the scan chain and the delivery of results, so results that arrive after
     * stopScanMode are dropped.
     */
    private boolean scanning = false;
    /**
     * Lets closeReceiver unregister only once, since a second unregisterReceiver on the same
     * receiver throws IllegalArgumentException.
     */
    private boolean receiverRegistered = false;

    private final Runnable scanTask = new Runnable() {
        @Override
        public void run() {
            // Checked on each run so the chain ends once stopScanMode has cleared the flag, even
            // if a run was already queued.
            if (scanning) {
                wifiManager.startScan();
                handler.postDelayed(this, scanCycle);
            }
        }
    };

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            String action = intent.getAction();
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                if (scanning && scanResultsListener != null) {
                    List<ScanResult> results = wifiManager.getScanResults();
                    List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
                    // A null list from the system is replaced by an empty one, so the listener
                    // never receives null for either list.
                    scanResultsListener.onWifiScanResults(results == null ? new ArrayList<ScanResult>() : results,
                            configs == null ? new ArrayList<WifiConfiguration>() : configs);
                }
            } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action) && connectingListener != null) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // Without the state extra or current connection info there is nothing to report,
                // so the event is skipped.
                if (info == null || wifiInfo == null) {
                    return;
                }
                // CONNECTING and OBTAINING_IPADDR both count as connecting, and states such as
                // DISCONNECTED are ignored; the boolean passed is always true here.
                switch (info.getDetailedState()) {
                    case AUTHENTICATING:
                        connectingListener.onWifiAuth(wifiInfo, true);
                        break;
                    case CONNECTING:
                    case OBTAINING_IPADDR:
                        connectingListener.onWifiConnecting(wifiInfo, true);
                        break;
                    case CONNECTED:
                        connectingListener.onWifiSuccess(wifiInfo, true);
                        break;
                    default:
                        break;
                }
            } else if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action) && connectingListener != null) {
                // The error defaults to 0 when the extra is absent; only an authentication error
                // together with the move to DISCONNECTED counts as a wrong password.
                int error = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 0);
                SupplicantState state = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
                if (error == WifiManager.ERROR_AUTHENTICATING && state == SupplicantState.DISCONNECTED) {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    // getSSID gives the quoted name, which getWifiConfiguration accepts; the
                    // listener gets null when there is no connection info or the network is not
                    // saved.
                    connectingListener.onWifiPWDError(wifiInfo == null ? null : getWifiConfiguration(wifiInfo.getSSID()));
                }
            }
        }
    };

    /**
     * The receiver is registered on the passed context, not the application context, and stays
     * registered until closeReceiver runs.
     */
    public WiFiConnTool(Context context) {
        this.context = context;
        appContext = context.getApplicationContext();
        wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        context.registerReceiver(receiver, filter);
        receiverRegistered = true;
    }

    public void setOnScanResultsListener(OnWifiScanResultsListener listener) {
        scanResultsListener = listener;
    }

    public void setOnWifiConnectingListener(OnWifiConnectintListener listener) {
        connectingListener = listener;
    }

    public void wifiOpen() {
        if (!wifiManager.isWifiEnabled()) {
            // setWifiEnabled only requests the change, so WiFi may still be off when this returns.
            wifiManager.setWifiEnabled(true);
        }
    }

    public void setScanCycle(int scanCycle) {
        this.scanCycle = scanCycle;
    }

    public void startScanMode() {
        scanning = true;
        // Removing any pending run first keeps a second startScanMode call from starting a second
        // chain that would scan twice as often.
        handler.removeCallbacks(scanTask);
        // post runs the first scan right away rather than after one cycle.
        handler.post(scanTask);
    }

    public void stopScanMode() {
        scanning = false;
        handler.removeCallbacks(scanTask);
    }

    public void closeReceiver() {
        stopScanMode();
        if (receiverRegistered) {
            receiverRegistered = false;
            context.unregisterReceiver(receiver);
        }
    }

    public ScanResult getScanResult(String ssid) {
        List<ScanResult> results = wifiManager.getScanResults();
        if (results != null && ssid != null) {
            for (ScanResult r : results) {
                // Exact match against the unquoted scan SSID; the first hit wins, and null comes
                // back for a null name or no hit.
                if (ssid.equals(r.SSID)) {
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * 已保存的名为ssid(带不带引号都可)的网络
     */
    public WifiConfiguration getWifiConfiguration(String ssid) {
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs != null && ssid != null) {
            // Saved networks store the SSID in quotes: "Home" becomes "\"Home\"", while "\"Home\""
            // is used as it is.
            String quoted = ssid.startsWith("\"") ? ssid : "\"" + ssid + "\"";
            for (WifiConfiguration c : configs) {
                if (quoted.equals(c.SSID)) {
                    return c;
                }
            }
        }
        return null;
    }

    /**
     * 按扫描结果的加密方式添加ssid并连接
     */
    public boolean connectNewNetwork(List<ScanResult> scanResults, String ssid, String password) {
        if (TextUtils.isEmpty(ssid)) {
            return false;
        }
        // The saved entry is removed before the add so the new password replaces it; this removal
        // happens even when the add then fails, for example because ssid is not in scanResults.
        WifiConfiguration old = getWifiConfiguration(ssid);
        if (old != null) {
            wifiManager.removeNetwork(old.networkId);
        }
        int netId = new WifiAdmin(wifiManager).addWifiConfig(scanResults, ssid, password);
        // addWifiConfig gives -1 when the name is missing from scanResults or the system refuses
        // the config; true as enableNetwork's second argument disables the other saved networks so
        // the phone joins this one.
        return netId != -1 && wifiManager.enableNetwork(netId, true);
    }

    /**
     * 当前网络是否已验证能上互联网
     */
    public static boolean isInternet() {
        if (appContext == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm == null ? null : cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        // NET_CAPABILITY_VALIDATED is set only after the system has checked that the active
        // network reaches the internet, so a connected network without internet access gives
        // false.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }
}
