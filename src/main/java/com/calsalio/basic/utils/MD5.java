package com.calsalio.basic.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex: request signs and the login password.
 */
public class MD5 {

    public static String encode(String text) {
        try {
            // UTF-8 bytes, so non-ASCII text hashes the same on every device.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // & 0xff maps a negative byte to 0–255, so %02x gives two digits: -1 becomes "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required algorithm on Java platforms.
            throw new IllegalStateException(e);
        }
    }

    /** The password as the login sends it: the MD5 of the password's MD5 followed by the app secret. */
    public static String encrypt4login(String password, String appSecret) {
        // md5(md5(password) + appSecret).
        return encode(encode(password) + appSecret);
    }
}
