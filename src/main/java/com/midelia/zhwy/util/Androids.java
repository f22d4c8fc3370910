package com.midelia.zhwy.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.midelia.zhwy.modules.update.UpgradeChecker;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Small device helpers of the screens: update check, clipboard, local address, soft keyboard.
 */
public class Androids {
    /** Where the newest release of this app is asked for, by package name. */
    static final String UPGRADE_URL = "https://basic.prod.vendor.example/api/base/common/getAppRelease";

    /**
     * Asks the server for the newest release and offers it in a dialog; {@code alwaysShow} also
     * says so when the app is up to date.
     */
    public static void checkForDialog(FragmentActivity activity, boolean alwaysShow) {
        // Without an activity there is no dialog to show, so nothing is checked.
        if (activity == null) {
            return;
        }
        String url = serverUrl(UPGRADE_URL) + "?packageName=" + activity.getPackageName();
        UpgradeChecker.getInstance().checkForDialog(activity, url, alwaysShow);
    }

    /** {@code url} on the server the app is pointed at by the property {@code zhwy.server}. */
    static String serverUrl(String url) {
        String server = System.getProperty("zhwy.server");
        return server == null ? url : server + "/" + url.replaceFirst("^https?://", "");
    }

    public static void copyToClipBoard(Context context, String text, String label) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }

    /** The device's IPv4 address: the Wi-Fi one, else the first non-loopback one. */
    public static String getLocalIp(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // An address of 0 means Wi-Fi has none, so the interfaces are searched instead.
        if (wifi != null && wifi.getConnectionInfo() != null && wifi.getConnectionInfo().getIpAddress() != 0) {
            int ip = wifi.getConnectionInfo().getIpAddress();
            return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
        }
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignore) {
        }
        // Returned when no non-loopback IPv4 address is found.
        return "127.0.0.1";
    }

    public static void hideSoftInput(Context context, View view) {
        // A missing view has no window token, so nothing is hidden.
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
