/*
 * Registers one receiver for Wi-Fi state, scan-result and network-state broadcasts as soon as it
 * is built, and routes each broadcast to the listener set for it. Every listener is optional, and
 * a broadcast whose listener is not set is dropped. A connection broadcast first reports its
 * detailed state as text, then success or failure with the current network name. release
 * unregisters the receiver and should run before the context goes away; a second call does
 * nothing.
 */
package zhwy.midelia.com.lianyalib.LianYaApi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * Follows the system's Wi-Fi broadcasts and reports them to the listeners: Wi-Fi switched on or
 * off, scan results ready, and each step of a connection (its detailed state, then success with the
 * network's name or failure).
 */
public class WiFiManager {
    /**
     * Read only when a broadcast arrives, to fetch scan results and the current connection.
     */
    private final WifiManager mWifiManager;
    private OnWifiEnabledListener mOnWifiEnabledListener;
    private OnWifiScanResultsListener mOnWifiScanResultsListener;
    private OnWifiConnectListener mOnWifiConnectListener;
    private final Context mContext;
    /**
     * Set to null by release, which is how a repeated release is skipped.
     */
    private BroadcastReceiver mReceiver;

    public WiFiManager(Context context) {
        mContext = context;
        mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onWifiBroadcast(intent);
            }
        };
        context.registerReceiver(mReceiver, filter);
    }

    public void release() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    public void setOnWifiEnabledListener(OnWifiEnabledListener listener) {
        mOnWifiEnabledListener = listener;
    }

    public void setOnWifiScanResultsListener(OnWifiScanResultsListener listener) {
        mOnWifiScanResultsListener = listener;
    }

    public void setOnWifiConnectListener(OnWifiConnectListener listener) {
        mOnWifiConnectListener = listener;
    }

    void onWifiBroadcast(Intent intent) {
        String action = intent.getAction();
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            // With unknown as the default, a missing extra matches neither branch below. The
            // enabling and disabling steps don't match either, so the listener hears only the two
            // settled states.
            int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
            if (mOnWifiEnabledListener != null) {
                if (state == WifiManager.WIFI_STATE_ENABLED) {
                    mOnWifiEnabledListener.onWifiEnabled(true);
                } else if (state == WifiManager.WIFI_STATE_DISABLED) {
                    mOnWifiEnabledListener.onWifiEnabled(false);
                }
            }
        } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
            if (mOnWifiScanResultsListener != null) {
                // The list is read from the system at delivery time, not from the intent.
                mOnWifiScanResultsListener.onScanResults(mWifiManager.getScanResults());
            }
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (info == null || mOnWifiConnectListener == null) {
                return;
            }
            NetworkInfo.DetailedState detailed = info.getDetailedState();
            mOnWifiConnectListener.onWiFiConnectLog(String.valueOf(detailed));
            // Surrounding double quotes are stripped from the name, so "Home" is reported as Home.
            String ssid = mWifiManager.getConnectionInfo() == null ? null
                    : mWifiManager.getConnectionInfo().getSSID().replace("\"", "");
            // Other detailed states, such as connecting or disconnected, reach only
            // onWiFiConnectLog.
            if (detailed == NetworkInfo.DetailedState.CONNECTED) {
                mOnWifiConnectListener.onWiFiConnectSuccess(ssid);
            } else if (detailed == NetworkInfo.DetailedState.FAILED
                    || detailed == NetworkInfo.DetailedState.BLOCKED) {
                mOnWifiConnectListener.onWiFiConnectFailure(ssid);
            }
        }
    }
}
