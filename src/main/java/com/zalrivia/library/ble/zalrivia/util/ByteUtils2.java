/*
 * Converts between shorts, bytes and hex strings, and checks whether text is printable ASCII.
 */
package com.zalrivia.library.ble.zalrivia.util;

import java.util.Formatter;

/**
 *  字节和字符串之间转换
 */
public class ByteUtils2 {

    /**
     *  取低字节
     */
    public static byte lowByte(short a){
        return  (byte) (a & 0x00ff);
    }

    /** 
     *  取高字节 
     */
    public static byte highByte(short a){
        // An arithmetic shift followed by narrowing keeps bits 8 to 15, so (short)0x1234 gives
        // 0x12 and (short)-2 gives 0xFF.
        return  (byte) (a >> 8);
    }

    public static byte lowByte(int a){
        return  (byte) (a & 0x00ff);
    }

    /**
     *  取高字节 
     */
    public static byte highByte(int a){
        // Only bits 8 to 15 are kept and higher bits are dropped, so 0x12345 gives 0x23.
        return  (byte) (a >> 8);
    }

    /**
     * The high byte is sign-extended before the shift, but the cast keeps only 16 bits: (0xFF,
     * 0xFE) gives -256 + 254 = -2, which is 0xFFFE.
     */
    public static short bytesToShort(byte highbyte, byte lowbtye){
        int value1 = highbyte<<8;
        int value2 = lowbtye & 0x00ff;
        return (short)(value1+value2);
    }

    /**
     * Both bytes are masked, so the result lies in 0..65535; (0xFF, 0xFE) gives 65534.
     */
    public static int bytesToUnsignedInt(byte highbyte, byte lowbtye){
        int value1 = (highbyte & 0x00ff)<<8;
        int value2 = lowbtye & 0x00ff;
        return (value1+value2);
    }

    /**
     * 输入byte[]返回String格式的hex值，并使用是:号分割。如：00:A0:67:91:69
     *
     * @param byteArray
     * @param length
     * 需要转换的字节数
     * @return result
     */

    public static String toHexString(byte[] byteArray, int length) {
        // Formats only the first length bytes; a length above the array size throws
        // ArrayIndexOutOfBoundsException, and length 0 gives an empty string. Formatter prints a
        // negative byte as its unsigned value, so (byte)0xA0 becomes A0.
        StringBuilder sb = new StringBuilder(byteArray.length * 3);
        Formatter formatter = new Formatter(sb);
        for (int i = 0; i < length; i++) {
            if (i < length - 1) {
                formatter.format("%02X:", byteArray[i]);
            } else {
                formatter.format("%02X", byteArray[i]);
            }
        }
        formatter.close();
        return sb.toString();
    }

    /**
     * 将byte[]转换为以:分割的HexString，可选择倒序输出
     */
    static String toHexStringReversed(byte[] byteArray, boolean reverseOrder) {
        // With reverseOrder true the last byte comes first, so {0x01, 0x02, 0x03} gives 03:02:01;
        // an empty array gives an empty string.
        StringBuilder sb = new StringBuilder(byteArray.length * 3);
        Formatter formatter = new Formatter(sb);
        if (!reverseOrder) {
            for (int i = 0; i < byteArray.length; i++) {
                if (i < byteArray.length - 1) {
                    formatter.format("%02X:", byteArray[i]);
                } else {
                    formatter.format("%02X", byteArray[i]);
                }
            }
        } else {
            for (int i = byteArray.length - 1; i >= 0; i--) {
                if (i > 0) {
                    formatter.format("%02X:", byteArray[i]);
                } else {
                    formatter.format("%02X", byteArray[i]);
                }
            }
        }
        formatter.close();
        return sb.toString();
    }

    /**
     * 跳过非十六进制字符，返回写入的完整字节数
     */
    public static int hexToBytes(String hex, byte[] bytes) {
        // Hex digits are paired and other characters skipped. The first digit of a pair sets the
        // high nibble, and the second adds the low nibble and counts the byte. "0A:1b" gives
        // {0x0A, 0x1B} and returns 2, while "ABC" writes 0xAB and 0xC0 but returns 1. bytes must
        // be large enough, or ArrayIndexOutOfBoundsException is thrown; null hex returns 0.
        int count = 0;
        if (hex != null) {
            int index = 0;
            for (int i = 0; i < hex.length(); i++) {
                if (((hex.charAt(i) >= '0') && (hex.charAt(i) <= '9'))
                        || ((hex.charAt(i) >= 'a') && (hex.charAt(i) <= 'f'))
                        || ((hex.charAt(i) >= 'A') && (hex.charAt(i) <= 'F'))) {
                    if (index != 0) {
                        // Adding works because the high nibble leaves the low four bits zero: 0xA0
                        // (-96) plus 11 gives -85, which is 0xAB.
                        bytes[count] += (byte) Character.digit(hex.charAt(i), 16);
                        count++;
                    } else {
                        bytes[count] = (byte) (Character.digit(hex.charAt(i), 16) << 4);
                    }
                    index = (index == 0) ? 1 : 0;
                }
            }
        }

        return count;
    }

    /**
     * 判定是否是标准的ASCII字符串
     */
    public static boolean isPrintableAscii(String s) {
        // Null returns false and an empty string returns true; any character outside 0x20 to 0x7E
        // gives false.
        boolean result = false;
        if (s != null) {
            result = true;
            int len = s.length();
            for (int i = 0; i < len; i++) {
                if (!isPrintableChar(s.charAt(i))) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 判定是否是标准的ASCII字符
     */
    private static boolean isPrintableChar(char c) {
        return ((c >= ' ') && (c < 127));
    }

}
