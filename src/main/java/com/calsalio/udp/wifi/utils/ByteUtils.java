package com.calsalio.udp.wifi.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Byte helpers of the device protocols: hex text, MAC text, big-endian shorts.
 */
public class ByteUtils {

    /** Hex without separators, e.g. "0a1b". */
    public static String toHexString(byte[] data) {
        // Null gives the empty string rather than an exception; the same holds in toHexStrings.
        if (data == null) {
            return "";
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            // b & 0xff gives 0..255, so each byte is exactly two digits: -16 gives "f0".
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /** Hex with a space between bytes, e.g. "0A 1B". */
    public static String toHexStrings(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                hex.append(' ');
            }
            hex.append(String.format("%02X", data[i] & 0xff));
        }
        return hex.toString();
    }

    /** A MAC address as twelve upper-case hex digits. */
    public static String byteToMac(byte[] mac) {
        return toHexString(mac).toUpperCase(Locale.US);
    }

    /** Big-endian two bytes of value. */
    public static byte[] short2bytes(int value) {
        // Only the low 16 bits are kept: 0x1234 gives {0x12, 0x34}, and 0x12345 gives {0x23,
        // 0x45}.
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    /** The big-endian short at offset. */
    public static int bytes2short(byte[] data, int offset) {
        // Reads data[offset] and data[offset + 1], so both must exist; {0x12, 0x34} gives 4660,
        // and the result is never negative.
        return ((data[offset] & 0xff) << 8) | (data[offset + 1] & 0xff);
    }

    /** Now as yyyyMMddHHmmssSSS. */
    public static String getCurrentTime() {
        // Formatted in the default time zone.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }
}
