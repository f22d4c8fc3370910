package com.calsalio.udp.core.Utils;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The phone's address on the local network and that network's broadcast address.
 */
public class IpUtils {

    /** The Wi-Fi IPv4 address in dotted form ("0.0.0.0" without Wi-Fi). */
    public static String getLocalIP(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wm == null || wm.getConnectionInfo() == null ? 0 : wm.getConnectionInfo().getIpAddress();
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    /** The broadcast address of the first IPv4 network that has one, else 255.255.255.255. */
    public static String getBroadcast() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Loopback and down interfaces have no usable broadcast, so they are skipped.
                if (ni.isLoopback() || !ni.isUp()) {
                    continue;
                }
                for (InterfaceAddress address : ni.getInterfaceAddresses()) {
                    InetAddress broadcast = address.getBroadcast();
                    // IPv6 has no broadcast; only an IPv4 one is returned.
                    if (broadcast instanceof Inet4Address) {
                        return broadcast.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "255.255.255.255";
    }
}
