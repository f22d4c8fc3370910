/*
 * Points the whole process's network traffic at a WiFi network through ConnectivityManager, or
 * removes that pin when no WiFi network is present.
 */
package com.calsalio.bind.logic.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

/**
 * 连上设备热点(没有互联网)后，让本进程的网络请求走WiFi
 */
public class NetTools {
    /**
     * 把进程绑定到当前WiFi网络；没有WiFi网络时解除绑定，交给系统(移动网络)；返回是否绑定到了WiFi
     */
    public static boolean supportWiFiOrMobile(Context context) {
        // bindProcessToNetwork exists only from API 23, so older devices and a null context return
        // false without touching the binding.
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        for (Network network : cm.getAllNetworks()) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                // Binds to the first WiFi network in getAllNetworks order; the result is whether
                // the system accepted the binding.
                return cm.bindProcessToNetwork(network);
            }
        }
        // Passing null clears any earlier binding, so the system picks the default network again.
        cm.bindProcessToNetwork(null);
        return false;
    }
}
