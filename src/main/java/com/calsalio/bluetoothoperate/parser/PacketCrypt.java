/*
 * Encrypts and decrypts only the data section of a frame with CryptoUtil's AES routines under the
 * key from setKey, leaving the six header bytes in place. decode rewrites the received array in
 * place, while encrypt builds a new frame and recomputes its length field and checksum for the
 * ciphertext size.
 */
package com.calsalio.bluetoothoperate.parser;

import com.calsalio.bluetoothbase.callback.parser.Crypt;
import com.calsalio.bluetoothbase.utils.ConvertUtil;
import com.calsalio.bluetoothoperate.crypto.Checksum;
import com.calsalio.bluetoothoperate.crypto.CryptoUtil;

import java.nio.ByteBuffer;

public class PacketCrypt implements Crypt {

    private byte[] key;

    /**
     * Stores a copy, so later changes to the caller's array don't affect the key.
     */
    public void setKey(byte[] key) {
        this.key = key.clone();
    }

    /**
     * 解密接口
     *
     * @param packet 需要解密的包
     */
    @Override
    public void decode(byte[] packet) {
        // Frames under 8 bytes have no data byte and are left untouched; the data section runs
        // from index 6 up to, but not including, the checksum.
        if (packet.length >= 8) {
            byte[] temp = new byte[packet.length - 7];// 	因为最后一位是校验，前面六位是包头
            System.arraycopy(packet, 6, temp, 0, temp.length);
            try {
                // Only temp.length plaintext bytes are copied back at index 6, so the frame length
                // and trailing checksum stay as received; if decryption throws, the packet is left
                // unchanged.
                System.arraycopy(CryptoUtil.decryptAes(key, temp), 0, packet, 6, temp.length);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * 加密接口
     *
     * @param packet 待加密包
     */
    @Override
    public byte[] encrypt(byte[] packet) {
        // Null and frames of 7 bytes or fewer are returned as given.
        if (packet != null && packet.length > 7) {
            byte[] temp = new byte[packet.length - 7];// 	因为最后一位是校验，前面六位是包头
            System.arraycopy(packet, 6, temp, 0, temp.length);
            try {
                temp = CryptoUtil.encryptAes(key, temp);
                // With n ciphertext bytes the new frame has 7 + n bytes: start byte, two length
                // bytes, three header bytes, the ciphertext and the checksum.
                ByteBuffer buffer = ByteBuffer.allocate(7 + temp.length);
                buffer.put(packet, 0, 1);
                // The length field is 4 + n, which matches the parser's rule that total size minus
                // 3 equals the length field: (7 + n) - 3 = 4 + n.
                buffer.put(ConvertUtil.intToBytesHigh(4 + temp.length, 2));
                buffer.put(packet, 3, 3);
                buffer.put(temp);
                // The checksum covers bytes 1 through 5 + n, the same span isRightPacket checks,
                // and fills the last slot of the frame.
                temp = new byte[5 + temp.length];
                System.arraycopy(buffer.array(), 1, temp, 0, temp.length);
                buffer.put(Checksum.calculate(temp));
                packet = buffer.array();
            } catch (Exception e) {
                // On any failure, packet still refers to the input, so the original frame is
                // returned without encryption.
                e.printStackTrace();
            }
        }
        return packet;
    }
}
