/*
 * Runs Aec.main with System.out captured, turns the space-separated hex bytes after "encrypt: " on
 * its first output line back into bytes, and decrypts them with AES/CBC/PKCS5Padding under a fixed
 * key and IV. The test passes only if main uses that same cipher, key and IV and encrypts exactly
 * the expected 26-byte plaintext.
 */
package com.calsalio.bind.logic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.calsalio.bind.logic.api.bind.modules.wifi.het.smartlink.aec.Aec;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Aec's own main prints the AES-CBC encryption of its sample smartlink frame. */
public class AecTest {

    @Test
    public void mainPrintsTheEncryptedSampleThatDecryptsBack() throws Exception {
        // Restored in the finally block even if main throws, so later tests do not print into this
        // buffer.
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            Aec.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        String first = out.toString("UTF-8").split("\n")[0];
        assertTrue(first, first.startsWith("encrypt: "));
        String[] hex = first.substring("encrypt: ".length()).trim().split(" ");
        byte[] encrypted = new byte[hex.length];
        for (int i = 0; i < hex.length; i++) {
            // Radix 16 gives 0 to 255, and the byte cast wraps the upper half, so "c0" becomes 192
            // and then -64.
            encrypted[i] = (byte) Integer.parseInt(hex[i], 16);
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(), "AES"),
                new IvParameterSpec("1973546820abceed".getBytes()));
        assertArrayEquals(new byte[]{0x08, 0x08, 0x61, 0x61, 0x61, 0x61, 0x61, 0x61, 0x61, 0x61, 0x31, 0x32, 0x33, 0x34,
                0x35, 0x36, 0x37, 0x38, 0x05, 0x00, 0x23, 0x6A, 0x00, (byte) 0xA8, (byte) 0xC0, 0x00}, cipher.doFinal(encrypted));
    }
}
