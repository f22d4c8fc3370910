/*
 * Helpers for the smartlink payload: AES encryption with a fixed key and IV, hex formatting for
 * logs and a CRC-8 checksum, with main running a sample of each.
 */
package com.calsalio.bind.logic.api.bind.modules.wifi.het.smartlink.aec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Aec {
    private static String key = "YOUR_AES_KEY_16B";
    private static String ivv = "1973546820abceed";

    /**
     * AES/CBC with PKCS5 padding always adds 1 to 16 bytes, so the 26-byte sample in main comes
     * back as 32 bytes. The key string's bytes must be 16, 24 or 32 long or init throws.
     */
    public static byte[] Encrypt(byte[] text) throws Exception {
        SecretKeySpec aesKey = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec iv = new IvParameterSpec(ivv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, aesKey, iv);
        byte[] encrypted = cipher.doFinal(text);
        return encrypted;
    }

    public static String bytes2hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        String tmp = null;
        for (int i = 0; i < bytes.length; i++) {

            // Masking with 0xFF stops sign extension, so byte -1 gives "ff" rather than
            // "ffffffff". Single digits get a leading zero, so {0x0A, (byte) 0xFF} yields "0A FF "
            // with a trailing space.
            tmp = Integer.toHexString(0xFF & bytes[i]);

            if (tmp.length() == 1)
                tmp = "0" + tmp;

            sb.append(tmp).append(" ");

        }
        return sb.toString().toUpperCase();
    }

    // 反射式CRC-8，多项式0x8E
    public static byte crc8(byte[] pdata, int len) {
        // Processes the first len bytes, low bit first. len must not exceed pdata.length, and len
        // 0 returns 0. For the single byte 0x01 the eight shifts give 0x83.
        int crc = 0;
        int i, j;
        for (i = 0; i < len; i++) {
            crc ^= pdata[i] & 0xff;
            for (j = 0; j < 8; j++) {
                if ((crc & 0x01) != 0)
                    crc = (crc >> 1) ^ 0x8e;
                else
                    crc >>= 1;
            }
        }
        return (byte) (crc & 0xff);
    }

    public static void main(String[] args) {

        try {
            byte[] encrypted = Encrypt(new byte[]{0x08, 0x08, 0x61, 0x61, 0x61, 0x61, 0x61, 0x61, 0x61, 0x61, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x05, 0x00, 0x23, 0x6A, 0x00, (byte) 0xA8, (byte) 0xC0, 0x00});
            System.out.printf("encrypt: %s\n", bytes2hex(encrypted));
        } catch (Exception e) {
            e.printStackTrace();
        }

        byte[] cccrrc = new byte[]{-122, -16, -85, 0, 49, -13, -16, 0, 63, -14, -105, -14, -78, 2, -19, 36, -51, -67, -13, 79, -25, 31, 73, 114, 82, -116, 123, -111, 67, -85, 115, -79};

        byte[] ctc = new byte[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};

        byte ccc = crc8(cccrrc, cccrrc.length);

        // The CRC of the 32-byte sample overwrites the first byte of the 16-byte counter array
        // before it is printed.
        ctc[0] = ccc;

        System.out.printf("encrypt:" + bytes2hex(ctc));

    }

}
