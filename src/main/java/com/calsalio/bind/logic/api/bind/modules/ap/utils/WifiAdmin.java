/*
 * Wraps a WifiManager for saved-network lookups and for building a config from a scan result.
 * mWifiConfiguration is a cache that only getConfiguration refreshes and IsConfiguration reads, so
 * getConfiguration must run first, or every lookup gives -1.
 */
package com.calsalio.bind.logic.api.bind.modules.ap.utils;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统WiFi配置：已保存的网络、添加网络配置、连接某个网络
 */
public class WifiAdmin {
    protected final WifiManager mWifiManager;
    protected List<WifiConfiguration> mWifiConfiguration = new ArrayList<>();

    public WifiAdmin(WifiManager wifiManager) {
        mWifiManager = wifiManager;
    }

    /**
     * 重新读取已保存的网络
     */
    public void getConfiguration() {
        List<WifiConfiguration> list = mWifiManager.getConfiguredNetworks();
        mWifiConfiguration = list == null ? new ArrayList<WifiConfiguration>() : list;
    }

    /**
     * 已保存的网络中名为ssid(带引号)的networkId，没有时返回-1
     */
    public int IsConfiguration(String quotedSsid) {
        for (WifiConfiguration config : mWifiConfiguration) {
            // Compares with the quotes included, so a bare Home never matches a saved "\"Home\"".
            if (config.SSID != null && config.SSID.equals(quotedSsid)) {
                return config.networkId;
            }
        }
        return -1;
    }

    public boolean ConnectWifi(int netId) {
        // -1, the not-found and add-failed value, is refused before reaching the system.
        return netId != -1 && mWifiManager.enableNetwork(netId, true);
    }

    /**
     * 扫描结果中有ssid时，按其加密方式添加配置，返回networkId；否则返回-1
     */
    public int addWifiConfig(List<ScanResult> scanResults, String ssid, String password) {
        if (scanResults == null || TextUtils.isEmpty(ssid)) {
            return -1;
        }
        for (ScanResult result : scanResults) {
            // Only the first scan result with exactly this SSID is used.
            if (ssid.equals(result.SSID)) {
                WifiConfiguration config = new WifiConfiguration();
                config.SSID = "\"" + ssid + "\"";
                String caps = result.capabilities == null ? "" : result.capabilities;
                // Example: capabilities "[WPA2-PSK-CCMP][ESS]" with password "pw" give
                // preSharedKey "\"pw\"", and "[WEP][ESS]" takes the WEP branch; an open network or
                // an empty password gets key management NONE, and any password is dropped.
                if (TextUtils.isEmpty(password) || !(caps.contains("WPA") || caps.contains("WEP"))) {
                    config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                } else if (caps.contains("WEP")) {
                    config.wepKeys[0] = "\"" + password + "\"";
                    config.wepTxKeyIndex = 0;
                    config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                } else {
                    config.preSharedKey = "\"" + password + "\"";
                }
                return mWifiManager.addNetwork(config);
            }
        }
        return -1;
    }
}
