package com.lanvirel.service.connection.wifi;

/**
 * SSID text as Android reports it is quoted ("\"home\""); these helpers strip and compare it.
 */
public class WifiNameUtil {

    public static String normalizeSsid(String ssid) {
        if (ssid == null) {
            return null;
        }
        // Both quotes must be present: "\"home\"" gives "home", "\"\"" gives "", and a lone "\""
        // stays as it is.
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public static String formatSsid(String ssid) {
        return normalizeSsid(ssid);
    }

    public static boolean isSameSsid(String ssid1, String ssid2) {
        String a = normalizeSsid(ssid1);
        String b = normalizeSsid(ssid2);
        // Two nulls are not the same SSID. The comparison is case-sensitive.
        return a != null && a.equals(b);
    }
}
