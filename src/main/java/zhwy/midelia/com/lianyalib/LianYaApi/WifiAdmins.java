package zhwy.midelia.com.lianyalib.LianYaApi;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

/** Turns Wi-Fi on and joins a network from a configuration made for it. */
public class WifiAdmins {
    private final WifiManager mWifiManager;

    public WifiAdmins(Context context) {
        // Uses the application context so this object does not hold an activity.
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public void openWifi() {
        if (!mWifiManager.isWifiEnabled()) {
            // Enabling finishes later. The WIFI_STATE_CHANGED broadcast tells when Wi-Fi is
            // actually on.
            mWifiManager.setWifiEnabled(true);
        }
    }

    /** Adds the network and connects to it; false when the system refuses it. */
    public boolean addNetwork(WifiConfiguration wcg) {
        int wcgID = mWifiManager.addNetwork(wcg);
        // -1 means the system refused the configuration. Passing true to enableNetwork turns off
        // the other networks so the device joins this one.
        return wcgID != -1 && mWifiManager.enableNetwork(wcgID, true);
    }

    /** type: 1 open, 2 WEP, 3 WPA/WPA2 with the password. */
    public WifiConfiguration CreateWifiInfo(String SSID, String Password, int Type) {
        WifiConfiguration config = new WifiConfiguration();
        // Names and passphrases go in double quotes. For example, Home becomes "\"Home\"".
        config.SSID = "\"" + SSID + "\"";
        if (Type == 1) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (Type == 2) {
            config.hiddenSSID = true;
            config.wepKeys[0] = "\"" + Password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.wepTxKeyIndex = 0;
        } else if (Type == 3) {
            config.preSharedKey = "\"" + Password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        return config;
    }
}
