/*
 * Collects the Wi-Fi name, password and access point address and passes them as the extras "ssid",
 * "password" and "bssid" to SocketWiFiConnectingAct. The name is prefilled from the phone's
 * connection in onCreate and again in onResume, so coming back after joining a network fills it
 * in. Subclasses change only the title, through screenTitle.
 */
package com.midelia.zhwy.modules.config.wificonfig;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.tcms.utils.NetworkUtil;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.ToolbarActivity;

/**
 * First step of putting a smart socket on the home Wi-Fi: the Wi-Fi the phone is on (name filled in, password
 * typed), then SocketWiFiConnectingAct sends them to the device.
 */
public class SocketConfigWiFiOneAct extends ToolbarActivity {
    private EditText mSsid;
    private EditText mPassword;
    private String mBssid;

    @Override
    protected int provideContentViewId() {
        return R.layout.socket_config_wifi_one;
    }

    @Override
    public boolean canBack() {
        return true;
    }

    /**
     * Read once in onCreate; the gateway screen overrides it to reuse this whole flow.
     */
    protected String screenTitle() {
        return "设备配网";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(screenTitle());
        mSsid = (EditText) findViewById(R.id.wifi_one_ssid);
        mPassword = (EditText) findViewById(R.id.wifi_one_password);
        findViewById(R.id.wifi_one_next).setOnClickListener(v -> next());
        readWifi();
    }

    @Override
    public void onResume() {
        super.onResume();
        readWifi();
    }

    /**
     * Fills in the Wi-Fi the phone is connected to; without one it asks the user to connect first.
     */
    private void readWifi() {
        // Off Wi-Fi the address is cleared, while a name already in the field is kept.
        if (!NetworkUtil.isWifi(this)) {
            mBssid = null;
            showToast(getString(R.string.no_wifi_connect_please_connect_wifi));
            return;
        }
        WifiInfo info = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        // Android may report the name in quotes: "Home" becomes Home. The length check keeps a
        // lone quote from reaching substring(1, 0).
        if (ssid != null && ssid.startsWith("\"") && ssid.endsWith("\"") && ssid.length() > 1) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        // "<unknown ssid>" is Android's placeholder when the name can't be read. Only an empty
        // field is filled, so a name the user typed survives onResume.
        if (ssid != null && !"<unknown ssid>".equals(ssid) && TextUtils.isEmpty(mSsid.getText())) {
            mSsid.setText(ssid);
        }
        mBssid = info == null ? null : info.getBSSID();
    }

    private void next() {
        // Only the name is trimmed and required; the password goes exactly as typed and may be
        // empty, and the address may be null.
        String ssid = mSsid.getText().toString().trim();
        if (TextUtils.isEmpty(ssid)) {
            showToast(getString(R.string.please_input_the_wifi_name));
            return;
        }
        Intent intent = new Intent(this, SocketWiFiConnectingAct.class);
        intent.putExtra("ssid", ssid);
        intent.putExtra("password", mPassword.getText().toString());
        intent.putExtra("bssid", mBssid);
        startActivity(intent);
    }
}
