package com.mimemex.commonviomi.util;

import java.security.MessageDigest;

/**
 * Digests used in the protocol with the device plug-ins.
 */
public class ProtocolUtil {

    /** The MD5 of the text's UTF-8 bytes as 32 lower-case hex digits; "" for null. */
    public static String getMD5(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // & 0xff keeps negative bytes to two digits, so -1 prints "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // A failure gives "", the same as null input, so callers cannot tell the two apart.
            return "";
        }
    }
}
