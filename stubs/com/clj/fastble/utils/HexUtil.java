// Stand-in for FastBle (com.clj.fastble), which no registry here serves: bytes as hex text.
package com.clj.fastble.utils;

public class HexUtil {
    private static final char[] DIGITS_LOWER = "0123456789abcdef".toCharArray();

    public static char[] encodeHex(byte[] data) {
        if (data == null) {
            return new char[0];
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[2 * i] = DIGITS_LOWER[(data[i] >> 4) & 0x0f];
            out[2 * i + 1] = DIGITS_LOWER[data[i] & 0x0f];
        }
        return out;
    }

    public static String formatHexString(byte[] data) {
        return new String(encodeHex(data));
    }
}
