/*
 * Adds convenience wrappers over WifiAdmin, using the WifiManager of the application context:
 * switching WiFi on, scanning, adding an open or PSK network, disconnecting, removing, and looking
 * up a saved network by quoted name. getWifiConfiguration1 refreshes the inherited cache before
 * searching, and isConnectNoPass compares a scan result with the current connection.
 */
package com.calsalio.bind.logic.api.bind.modules.ap.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.calsalio.bind.logic.utils.Utils;

import java.util.List;

/**
 * 手机WiFi：打开、扫描、添加、连接、断开、删除网络
 */
public class WifiUtils extends WifiAdmin {

    public WifiUtils(Context context) {
        super((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
    }

    /**
     * 当前连接的WiFi名称
     */
    public static String getSSid(Context context) {
        return Utils.getSSid(context);
    }

    public WifiManager getWiFiManager() {
        return mWifiManager;
    }

    public WifiAdmin getWifiAdmin() {
        return this;
    }

    /**
     * Only requests the change; the result of setWifiEnabled is not checked.
     */
    public void WifiOpen() {
        if (!mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
        }
    }

    public void WifiStartScan() {
        // Only requests a scan; getScanResults returns whatever the system holds, which may be
        // older than this call.
        mWifiManager.startScan();
    }

    public List<ScanResult> getScanResults() {
        return mWifiManager.getScanResults();
    }

    public int AddWifiConfig(List<ScanResult> scanResults, String ssid, String password) {
        return addWifiConfig(scanResults, ssid, password);
    }

    /**
     * 添加一个网络配置(没有密码时为开放网络)，返回networkId
     */
    public int addNetwork(String ssid, String password) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        // WEP is never chosen here: an empty password gives an open network and anything else a
        // PSK config. The result is the new networkId or -1.
        if (TextUtils.isEmpty(password)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
        }
        return mWifiManager.addNetwork(config);
    }

    public void disconnect(int netId) {
        // -1 skips disabling a saved entry, but the current connection is still dropped.
        if (netId != -1) {
            mWifiManager.disableNetwork(netId);
        }
        mWifiManager.disconnect();
    }

    public WifiConfiguration getWifiConfiguration1(String quotedSsid) {
        // Refreshes the inherited list so the search sees the saved networks as they are now;
        // quotedSsid must include the quotes and must not be null.
        getConfiguration();
        for (WifiConfiguration config : mWifiConfiguration) {
            if (quotedSsid.equals(config.SSID)) {
                return config;
            }
        }
        return null;
    }

    public void removeNetWork(WifiConfiguration config) {
        if (config != null) {
            mWifiManager.removeNetwork(config.networkId);
        }
    }

    /**
     * 扫描到的热点是开放网络并且已经连上
     */
    public boolean isConnectNoPass(ScanResult result) {
        if (result == null) {
            return false;
        }
        String caps = result.capabilities == null ? "" : result.capabilities;
        boolean open = !(caps.contains("WPA") || caps.contains("WEP"));
        // getSSID returns the name in quotes, such as "\"Dev_01\"", which is stripped to Dev_01 to
        // match the unquoted scan SSID.
        String current = mWifiManager.getConnectionInfo() == null ? null : stripQuotes(mWifiManager.getConnectionInfo().getSSID());
        return open && result.SSID != null && result.SSID.equals(current);
    }

    private static String stripQuotes(String ssid) {
        // length > 1 keeps a lone quote character from being cut; "\"\"" becomes the empty string.
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
