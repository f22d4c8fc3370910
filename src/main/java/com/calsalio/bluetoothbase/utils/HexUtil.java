package com.calsalio.bluetoothbase.utils;

/**
 * Bytes to hexadecimal text and back, two lower-case digits per byte.
 */
public class HexUtil {
    /**
     * Output is always lower case; decodeHex accepts either case.
     */
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static char[] encodeHex(byte[] data) {
        if (data == null) {
            // null gives an empty array, not an exception.
            return new char[0];
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // Masking after the shift undoes sign extension, e.g. (byte) 0xAB gives 'a', 'b'.
            out[2 * i] = DIGITS[(data[i] >> 4) & 0x0F];
            out[2 * i + 1] = DIGITS[data[i] & 0x0F];
        }
        return out;
    }

    public static String encodeHexStr(byte[] data) {
        return new String(encodeHex(data));
    }

    /**
     * @throws IllegalArgumentException for an odd number of digits or a character that is no digit
     */
    public static byte[] decodeHex(char[] data) {
        if ((data.length & 1) != 0) {
            throw new IllegalArgumentException("Odd number of characters.");
        }
        byte[] out = new byte[data.length / 2];
        for (int i = 0; i < out.length; i++) {
            // High digit first, e.g. "1f" gives 0x1F.
            out[i] = (byte) ((toDigit(data[2 * i]) << 4) | toDigit(data[2 * i + 1]));
        }
        return out;
    }

    private static int toDigit(char ch) {
        int digit = Character.digit(ch, 16);
        if (digit == -1) {
            throw new IllegalArgumentException("Illegal hexadecimal character " + ch);
        }
        return digit;
    }
}
