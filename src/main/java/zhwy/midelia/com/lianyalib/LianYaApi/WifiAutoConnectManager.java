/*
 * Removes every stored configuration with the same name, builds a fresh one for the chosen cipher,
 * and asks the system to add and enable it. Wi-Fi is switched on first if it is off. An invalid
 * cipher returns false before anything changes.
 */
package zhwy.midelia.com.lianyalib.LianYaApi;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

/** Joins a network by name, password and cipher, replacing any stored configuration of that name. */
public class WifiAutoConnectManager {
    public enum WifiCipherType {
        WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS, WIFICIPHER_INVALID
    }

    private final WifiManager wifiManager;

    public WifiAutoConnectManager(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    /** Returns whether the system accepted the network and started connecting to it. */
    public boolean connect(String ssid, String password, WifiCipherType type) {
        if (type == WifiCipherType.WIFICIPHER_INVALID) {
            return false;
        }
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        if (wifiManager.getConfiguredNetworks() != null) {
            for (WifiConfiguration existing : wifiManager.getConfiguredNetworks()) {
                // Stored names carry surrounding quotes, so the given name is quoted before
                // comparing. Removing every match means no older entry for this name, with an
                // older password, stays behind.
                if (("\"" + ssid + "\"").equals(existing.SSID)) {
                    wifiManager.removeNetwork(existing.networkId);
                }
            }
        }
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (type == WifiCipherType.WIFICIPHER_NOPASS) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (type == WifiCipherType.WIFICIPHER_WEP) {
            config.wepKeys[0] = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.wepTxKeyIndex = 0;
        } else {
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        int netId = wifiManager.addNetwork(config);
        // addNetwork returns -1 when it refuses the network. enableNetwork with true also disables
        // the other networks, so this one is chosen.
        return netId != -1 && wifiManager.enableNetwork(netId, true);
    }
}
