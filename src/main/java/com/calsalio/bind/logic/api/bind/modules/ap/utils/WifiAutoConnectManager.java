/*
 * Connects to a named network with a cipher type chosen by the caller. processConn switches WiFi
 * on if needed, deletes every saved entry with the same quoted name, adds a fresh config from
 * createWifiInfo and enables it; connect runs the same steps on a new thread and discards the
 * result.
 */
package com.calsalio.bind.logic.api.bind.modules.ap.utils;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

/**
 * 连接指定WiFi：已保存过的先删掉，按加密方式重新添加后连接
 */
public class WifiAutoConnectManager {

    /**
     * WIFICIPHER_WPA has no branch of its own in createWifiInfo and falls to the pre-shared key
     * case; WIFICIPHER_INVALID is refused by processConn.
     */
    public enum WifiCipherType {
        WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS, WIFICIPHER_INVALID
    }

    private final WifiManager wifiManager;

    public WifiAutoConnectManager(Context context) {
        this((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
    }

    public WifiAutoConnectManager(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    /**
     * 在后台线程中连接
     */
    public void connect(final String ssid, final String password, final WifiCipherType type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                processConn(ssid, password, type);
            }
        }, "WifiAutoConnect").start();
    }

    /**
     * 连接，返回系统是否接受了连接请求
     */
    public boolean processConn(String ssid, String password, WifiCipherType type) {
        if (TextUtils.isEmpty(ssid) || type == WifiCipherType.WIFICIPHER_INVALID) {
            return false;
        }
        if (!wifiManager.isWifiEnabled()) {
            // The enable request is not awaited, so the following calls may run while WiFi is
            // still starting.
            wifiManager.setWifiEnabled(true);
        }
        if (wifiManager.getConfiguredNetworks() != null) {
            // Every matching entry is removed, not just the first one.
            for (WifiConfiguration existing : wifiManager.getConfiguredNetworks()) {
                if (("\"" + ssid + "\"").equals(existing.SSID)) {
                    wifiManager.removeNetwork(existing.networkId);
                }
            }
        }
        int netId = wifiManager.addNetwork(createWifiInfo(ssid, password, type));
        // True only means the system accepted the request, not that the connection succeeded.
        return netId != -1 && wifiManager.enableNetwork(netId, true);
    }

    private static WifiConfiguration createWifiInfo(String ssid, String password, WifiCipherType type) {
        WifiConfiguration config = new WifiConfiguration();
        // Example: Home becomes "\"Home\""; the password is quoted the same way in the WEP and PSK
        // branches.
        config.SSID = "\"" + ssid + "\"";
        if (type == WifiCipherType.WIFICIPHER_NOPASS) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (type == WifiCipherType.WIFICIPHER_WEP) {
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
        }
        return config;
    }
}
