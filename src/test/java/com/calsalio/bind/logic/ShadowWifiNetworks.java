package com.calsalio.bind.logic;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Wi-Fi around the phone: joining a saved network in range (enableNetwork) puts the phone on
 * it, with address .2 of the network's loopback subnet (the network's gateway is .1 there); a
 * network out of range leaves the phone where it is.
 */
@Implements(WifiManager.class)
public class ShadowWifiNetworks extends ShadowWifiManager {
    /** SSID to its subnet, e.g. "127.0.1". */
    static final Map<String, String> SUBNETS = new ConcurrentHashMap<>();
    /** SSID to the BSSID the phone reports while on it. */
    static final Map<String, String> BSSIDS = new ConcurrentHashMap<>();

    @Implementation
    protected boolean enableNetwork(int netId, boolean attemptConnect) {
        // The base class keeps its own bookkeeping for the call, so its answer is returned whether
        // or not the phone moves to the network.
        boolean accepted = super.enableNetwork(netId, attemptConnect);
        for (WifiConfiguration config : getConfiguredNetworks()) {
            // Configured SSIDs carry surrounding quotes while scan results hold the bare name, so
            // the quotes are stripped before the range check and before joining.
            if (config.networkId == netId && config.SSID != null && inRange(config.SSID.replace("\"", ""))) {
                join(config.SSID.replace("\"", ""));
            }
        }
        return accepted;
    }

    /**
     * A network is in range only while a scan result with exactly this SSID is present.
     */
    private boolean inRange(String ssid) {
        for (ScanResult result : getScanResults()) {
            if (ssid.equals(result.SSID)) {
                return true;
            }
        }
        return false;
    }

    /** Puts the phone on the network ssid. */
    void join(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        ShadowWifiInfo shadow = Shadow.extract(info);
        shadow.setSSID(ssid);
        shadow.setBSSID(BSSIDS.get(ssid));
        shadow.setNetworkId(1);
        try {
            shadow.setInetAddress(InetAddress.getByName(SUBNETS.getOrDefault(ssid, "127.0.0") + ".2"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // The new WifiInfo replaces the connection info only when a join happens.
        setConnectionInfo(info);
    }
}
