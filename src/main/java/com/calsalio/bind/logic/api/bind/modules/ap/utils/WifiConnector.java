/*
 * Forwards connection requests to a WifiAutoConnectManager built from the given WifiManager; after
 * release, conn returns false.
 */
package com.calsalio.bind.logic.api.bind.modules.ap.utils;

import android.net.wifi.WifiManager;

/**
 * 连接指定WiFi(经WifiAutoConnectManager)，记住最后一次连接的网络
 */
public class WifiConnector {

    public enum WifiCipherType {
        WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS, WIFICIPHER_INVALID
    }

    private WifiAutoConnectManager manager;

    public WifiConnector(WifiManager wifiManager) {
        manager = new WifiAutoConnectManager(wifiManager);
    }

    public boolean conn(String ssid, String password, WifiCipherType type) {
        WifiAutoConnectManager m = manager;
        // valueOf by constant name works because both enums declare the same four constants;
        // processConn runs on the caller's thread.
        return m != null && m.processConn(ssid, password, WifiAutoConnectManager.WifiCipherType.valueOf(type.name()));
    }

    public void release() {
        manager = null;
    }
}
