/*
 * Provides a random 128-bit AES key generator, AES/ECB/NoPadding encryption and decryption, and
 * RC4 encryption under a key derived from a MAC address string. Both encrypt paths zero-pad input
 * up to a multiple of 16 bytes. The AES methods reject any key that is not exactly 16 bytes long.
 * Private helpers supply the random seed string, the MAC-derived key and the in-place sort that
 * key derivation relies on.
 */
package com.calsalio.bluetoothoperate.crypto;

import android.os.Build;

import com.calsalio.bluetoothbase.utils.BleUtil;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
    /**
     * 随机数的产生
     */
    private static String randomString(int length) {
        Random randGen = new SecureRandom();
        char[] numbersAndLetters = ("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ" + "0123456789").toCharArray();
        char[] randBuffer = new char[length];
        for (int i = 0; i < randBuffer.length; i++) {
            // The bound 62 equals the 52 letters plus 10 digits, so every index stays in range.
            randBuffer[i] = numbersAndLetters[randGen.nextInt(62)];
        }
        return new String(randBuffer);
    }

    private static void sortArray(int[] array) {
        int temp;
        // Every pair is compared in both orders and swapped whenever array[x] is larger, which
        // leaves the array in descending order. For example, [3, 1, 2] becomes [3, 2, 1].
        for (int x = 0; x < array.length; x++) {
            for (int y = 0; y < array.length; y++) {
                if (array[x] > array[y]) {
                    temp = array[x];
                    array[x] = array[y];
                    array[y] = temp;
                }
            }
        }
    }

    public static byte[] generateAesKey() throws NoSuchAlgorithmException, NoSuchProviderException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        SecureRandom random;
        if (Build.VERSION.SDK_INT > 16 && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) { // the "Crypto" provider is gone from Android 9 on
            random = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        } else {
            random = SecureRandom.getInstance("SHA1PRNG");
        }
        byte[] securekeys = new byte[16];
        try {
            // Sixteen alphanumeric characters encode to sixteen UTF-8 bytes, and these become the
            // seed for the SHA1PRNG instance.
            securekeys = randomString(16).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        random.setSeed(securekeys);
        // The generator draws from that seeded instance and yields a 128-bit key, so the returned
        // encoding is 16 bytes, the length encryptAes and decryptAes require.
        keyGenerator.init(128, random);
        byte[] generateKey = keyGenerator.generateKey().getEncoded();
        return generateKey;
    }

    /**
     * MAC地址转密钥
     */
    private static byte[] macToKey(String mac) {
        int[] dec_val = new int[6];
        byte[] result;
        mac = BleUtil.convertValidMac(mac);
        String[] macSplit = mac.split(":");
        int idx = 0;
        for (String data : macSplit)
        {
            // Each hex octet is parsed and integer-divided by 4, mapping 0–255 onto 0–63; for
            // example, C8 gives 200 and then 50. More than six groups would overrun dec_val with
            // ArrayIndexOutOfBoundsException.
            dec_val[idx] = Integer.parseInt(data, 16);
            dec_val[idx] /= 4;
            idx++;
        }
        sortArray(dec_val);
        // Only the first six bytes carry the sorted values, and the other ten stay zero so the key
        // passes the 16-byte check in encryptRc4.
        result = new byte[16];
        for (int i = 0; i < 6; i++) {
            result[i] = (byte) (dec_val[i] & 0xFF);
        }
        return result;
    }

    public static byte[] encryptRc4ByMac(String mac, byte[] keys) throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] key = macToKey(mac);
        return encryptRc4(key, keys);
    }

    private static byte[] encryptRc4(byte[] key, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (key.length != 16) {
            throw new IllegalArgumentException("key is not 16 bytes");
        }
        // zero-pad the data up to a multiple of 16 bytes
        if (data.length % 16 != 0) {
            // Rounds the length up to the next multiple of 16. Inside this branch the remainder is
            // non-zero, so one block is always added; for example, 20 bytes become 16 * (1 + 1) =
            // 32. RC4 keeps the length, so the output is 32 bytes too.
            byte[] temp = new byte[16 * (data.length / 16 + (0 + data.length % 16 == 0 ? 0 : 1))];
            System.arraycopy(data, 0, temp, 0, data.length);
            data = temp;
        }
        SecretKeySpec skeySpec = new SecretKeySpec(key, "RC4");
        Cipher cipher = Cipher.getInstance("RC4");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(data);
    }


    public static byte[] encryptAes(byte[] keyData, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (keyData == null || keyData.length != 16) {
            throw new IllegalArgumentException("key is not 16 bytes");
        }
        // zero-pad the data up to a multiple of 16 bytes
        if (data.length % 16 != 0) {
            byte[] temp = new byte[16 * (data.length / 16 + (0 + data.length % 16 == 0 ? 0 : 1))];
            System.arraycopy(data, 0, temp, 0, data.length);
            data = temp;
        }
        SecretKeySpec skeySpec = new SecretKeySpec(keyData, "AES");
        // NoPadding accepts only whole 16-byte blocks, which is why the input is padded first.
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(data);
    }

    public static byte[] decryptAes(byte[] keyData, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (keyData == null || keyData.length != 16) {
            throw new IllegalArgumentException("key is not 16 bytes");
        }
        // Input whose length is not a multiple of 16 is returned unchanged, without decryption.
        // Decrypted output keeps any zero padding added by encryptAes, so trimming to the real
        // length is left to the caller.
        if (data.length % 16 == 0) {
            SecretKeySpec skeySpec = new SecretKeySpec(keyData, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            data = cipher.doFinal(data);
        }
        return data;
    }
}
