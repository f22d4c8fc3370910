package com.calsalio.bluetoothoperate.crypto;

/**
 * Check code of a command packet: the low byte of the sum of the bytes it covers.
 */
public class Checksum {
    /**
     * A null array gives 0. For example, bytes 0xFF and 0x02 sum to 0x101, so the check code is
     * 0x01.
     */
    public static byte calculate(byte[] data) {
        int sum = 0;
        if (data != null) {
            for (byte b : data) {
                // The mask counts each byte as 0..255 rather than as signed.
                sum += b & 0xFF;
            }
        }
        return (byte) sum;
    }
}
