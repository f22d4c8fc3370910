/*
 * Hashes the text's UTF-8 bytes with MD5 and writes each of the 16 digest bytes as two lower-case
 * hex digits, which gives 32 characters.
 */
package zhwy.midelia.com.lianyalib.LianYaApi;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 digest of a text as 32 lower-case hex digits. */
public class MD5 {
    public static String StrMd5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0..255, so a byte of -1 prints as
                // ff.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
