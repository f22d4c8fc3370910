package com.calsalio.bluetoothbase.utils;

/**
 * Big-endian ("high byte first") numbers and hexadecimal text.
 */
public class ConvertUtil {

    /**
     * Unsigned big-endian value of up to four bytes, e.g. {0x01, 0x02} gives 258.
     */
    public static int bytesToIntHigh(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            // With five or more bytes the first ones are shifted out; only the last four count.
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /**
     * The low {@code length} bytes of value, most significant first, e.g. (258, 2) gives {0x01, 0x02}.
     */
    public static byte[] intToBytesHigh(int value, int length) {
        byte[] out = new byte[length];
        // Filled from the end so the lowest byte lands last; with length above 4 the front takes
        // zeros, or 0xFF for a negative value.
        for (int i = length - 1; i >= 0; i--) {
            out[i] = (byte) (value & 0xFF);
            value >>= 8;
        }
        return out;
    }

    /**
     * Hexadecimal text to the characters its bytes code, e.g. "4131" gives "A1"; zero bytes are
     * left out.
     */
    public static String convertHexToString(String hex) {
        StringBuilder sb = new StringBuilder();
        // An odd trailing digit is dropped, e.g. "413" gives "A".
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            // A pair that is not hexadecimal throws NumberFormatException.
            int c = Integer.parseInt(hex.substring(i, i + 2), 16);
            if (c != 0) {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }
}
