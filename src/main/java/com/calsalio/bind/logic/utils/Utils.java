/*
 * Helpers for binding: a random code, the current WiFi's name and BSSID, connectivity and string
 * checks, and the byte body that carries the code and router credentials to a device. The body is
 * a fixed 8-byte code, then one length byte each for SSID and password, then their UTF-8 bytes.
 * The device's type and subtype can optionally follow.
 */
package com.calsalio.bind.logic.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.calsalio.bind.logic.bean.device.DeviceProductBean;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * 绑定用的工具：当前WiFi、绑定随机码、8100配网数据体
 */
public class Utils {
    private static final String RANDOM_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 8位字母数字的绑定随机码
     */
    public static String getEightRandomString() {
        StringBuilder sb = new StringBuilder(8);
        for (int i = 0; i < 8; i++) {
            // 62 possible characters per position from SecureRandom, so each code is one of 62^8
            // values.
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    private static WifiInfo wifiInfo(Context context) {
        if (context == null) {
            return null;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Null when there is no context or no WiFi service; both getters below then return null.
        return wifiManager == null ? null : wifiManager.getConnectionInfo();
    }

    /**
     * 当前连接的WiFi名称(去掉引号)，没有时返回null
     */
    public static String getSSid(Context context) {
        WifiInfo info = wifiInfo(context);
        if (info == null || info.getSSID() == null) {
            return null;
        }
        String ssid = info.getSSID();
        // Android reports UTF-8 names wrapped in double quotes. Only a pair at both ends is
        // removed, and a single quote character on its own stays.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * 当前连接的WiFi的bssid，没有时返回null
     */
    public static String getSSidMacAddr(Context context) {
        WifiInfo info = wifiInfo(context);
        return info == null ? null : info.getBSSID();
    }

    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Only an active, connected WiFi network counts; a connected mobile network gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isNum(String str) {
        // ASCII digits only: an empty or null string, a sign or a decimal point gives false.
        return !TextUtils.isEmpty(str) && str.matches("\\d+");
    }

    /**
     * name是否以pattern开头(不分大小写)
     */
    public static boolean startWith(String name, String pattern) {
        // Uppercases both sides in the default locale before comparing; a null on either side
        // gives false.
        return name != null && pattern != null && name.toUpperCase().startsWith(pattern.toUpperCase());
    }

    /**
     * 8100配网数据体：随机码(8字节)、ssid长度、密码长度、ssid、密码
     */
    public static byte[] getWiFiInFoBody(String random, String ssid, String password) {
        byte[] r = new byte[8];
        if (random != null) {
            byte[] rb = random.getBytes(StandardCharsets.UTF_8);
            // Copies at most 8 bytes: a shorter or null code leaves the rest zero, and a longer
            // one is cut.
            System.arraycopy(rb, 0, r, 0, Math.min(8, rb.length));
        }
        byte[] s = ssid == null ? new byte[0] : ssid.getBytes(StandardCharsets.UTF_8);
        byte[] p = password == null ? new byte[0] : password.getBytes(StandardCharsets.UTF_8);
        // 10 fixed bytes plus both strings. For example, code AB12cd34, SSID home and password
        // 12345678 give 10 + 4 + 8 = 22 bytes, with body[8] = 4 and body[9] = 8.
        byte[] body = new byte[10 + s.length + p.length];
        System.arraycopy(r, 0, body, 0, 8);
        // Lengths count UTF-8 bytes, not characters, and a length above 255 keeps only its low 8
        // bits.
        body[8] = (byte) s.length;
        body[9] = (byte) p.length;
        System.arraycopy(s, 0, body, 10, s.length);
        System.arraycopy(p, 0, body, 10 + s.length, p.length);
        return body;
    }

    /**
     * 同上，后面再跟设备大类(2字节)和小类(1字节)
     */
    public static byte[] getWiFiInFoBody(String random, String ssid, String password, DeviceProductBean device) {
        byte[] body = getWiFiInFoBody(random, ssid, password);
        if (device == null) {
            return body;
        }
        byte[] out = new byte[body.length + 3];
        System.arraycopy(body, 0, out, 0, body.length);
        // The type id goes high byte first, so 258 appends 1 then 2; only the low byte of the
        // subtype is kept.
        out[body.length] = (byte) (device.getDeviceTypeId() >> 8);
        out[body.length + 1] = (byte) device.getDeviceTypeId();
        out[body.length + 2] = (byte) device.getDeviceSubtypeId();
        return out;
    }

    /** Whether the text holds a Chinese character (CJK ideograph or CJK punctuation). */
    public static boolean isChineseChar(String str) {
        if (str == null) {
            return false;
        }
        // Checks each UTF-16 unit, so ideographs outside the Basic Multilingual Plane, stored as
        // surrogate pairs, never match. The fullwidth forms block also makes fullwidth Latin
        // letters and digits count.
        for (char c : str.toCharArray()) {
            Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
            if (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                    || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                    || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                    || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                    || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
                return true;
            }
        }
        return false;
    }
}
