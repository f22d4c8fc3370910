/*
 * Static, independent readers of app, telephony, network, screen and build facts for a log header;
 * none of them changes any state. Most accept a null context and then return their empty or NONE
 * value. getVersionName instead catches any exception, including one caused by a null context. The
 * Build-based readers need no context and return the platform's value as it is.
 */
package com.calsalio.log.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The device facts written into each log header. Each returns "" (or false) when the fact cannot
 * be read.
 */
public class HetLogAndroidDeviceUtil {

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName may be absent from the package, hence the null guard.
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    /**
     * A shared null guard for the two telephony readers; when the context is null they also yield
     * "".
     */
    private static TelephonyManager telephony(Context context) {
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** The SIM operator's MCC+MNC. */
    public static String getSimOperater(Context context) {
        TelephonyManager tm = telephony(context);
        String value = tm == null ? null : tm.getSimOperator();
        return value == null ? "" : value;
    }

    public static String getNetworkOperatorName(Context context) {
        TelephonyManager tm = telephony(context);
        String value = tm == null ? null : tm.getNetworkOperatorName();
        return value == null ? "" : value;
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    /** "WIFI", "MOBILE", another type name, or "NONE" when there is no connection. */
    public static String getNetworkType(Context context) {
        if (context == null) {
            return "NONE";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the result is null, which ends in NONE just like a network that
        // exists but is not connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        String name = info.getTypeName();
        // Type names are upper-cased with a fixed locale, so "wifi" becomes "WIFI" whatever the
        // device language is; a missing name falls back to the numeric type.
        return name == null ? String.valueOf(info.getType()) : name.toUpperCase(Locale.US);
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getLanguage(Context context) {
        // Example: an English UK configuration gives "en-GB", while a locale with no country gives
        // a trailing dash such as "en-".
        Locale locale = context == null ? Locale.getDefault() : context.getResources().getConfiguration().locale;
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /** The CPU's ABI, e.g. arm64-v8a. */
    public static String getPhonePlatform() {
        // The first listed ABI is the device's preferred one; an empty list yields "".
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    /** True when an su binary is on one of the usual paths. */
    public static boolean isRoot() {
        // Stops at the first folder holding a file named su; existence alone counts, not whether
        // the file can run.
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/su/bin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /** The Wi-Fi IPv4 address in dotted form. */
    public static String getIpAdress(Context context) {
        WifiInfo info = wifiInfo(context);
        if (info == null) {
            return "";
        }
        int ip = info.getIpAddress();
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    /** Screen size as width*height in pixels. */
    public static String getResolution(Context context) {
        if (context == null) {
            return "";
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /** The Wi-Fi MAC address without colons, for use in file names. */
    public static String getFormatMacAddress(Context context) {
        WifiInfo info = wifiInfo(context);
        String mac = info == null ? null : info.getMacAddress();
        // Example: "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
        return mac == null ? "" : mac.replace(":", "");
    }

    /**
     * Shared by the IP and MAC readers; a null context or a missing Wi-Fi service gives null,
     * which both callers turn into "".
     */
    private static WifiInfo wifiInfo(Context context) {
        if (context == null) {
            return null;
        }
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm == null ? null : wm.getConnectionInfo();
    }
}
