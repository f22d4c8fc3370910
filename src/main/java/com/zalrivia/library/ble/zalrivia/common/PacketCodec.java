/*
 * Builds outgoing frames and computes 16-bit checksums. A Frame pairs a FrameHead with a payload,
 * a CRC and an optional trailer. Its toBytes writes them big-endian through DataOutputStream in
 * this order: start flag, the nine-byte head, the payload, the CRC, then the trailer unless it is
 * -1. The constructor stores the CRC it is given without checking it. The CRC helpers give the
 * same reflected CRC either in one call or over several chunks.
 */
package com.zalrivia.library.ble.zalrivia.common;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PacketCodec {

    public static class Frame {

        public FrameHead head;
        byte[] payload;
        int payloadLength;
        short crc;
        short trailer; // -1 表示不写入

        /**
         * head.bodyLength is payloadLength cast to short, so lengths above 32767 wrap to negative.
         * The payload array is kept by reference, and only its first payloadLength bytes are
         * written.
         */
        public Frame(short terminalVersion, short cmd, byte[] payload, int payloadLength, short crc, short tailerFlag) {
            head = new FrameHead();
            head.terminalVersion = terminalVersion;
            head.command = cmd;
            head.bodyLength = (short) payloadLength;

            this.payload = payload;
            this.payloadLength = payloadLength;
            this.crc = crc;
            this.trailer = tailerFlag;
        }

        /**
         * Total size is 1 + 9 + payloadLength + 2, plus 2 more if a trailer is written; a 4-byte
         * payload with trailer -1 gives 16 bytes. A trailer of 0xFFFF can never be emitted,
         * because as a short it equals -1. The method returns null only if an IOException is
         * caught.
         */
        public byte[] toBytes() {
            byte[] byteArray = null;
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(bos);

                dos.writeByte(head.startFlag);
                dos.write(head.toBytes());
                // If payloadLength is larger than the payload array, an IndexOutOfBoundsException
                // is thrown and is not caught here.
                dos.write(payload, 0, payloadLength);
                dos.writeShort(crc);
                if (trailer != -1) {
                    dos.writeShort(trailer);
                }

                byteArray = bos.toByteArray();

                bos.close();
                dos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return byteArray;
        }
    }

    public static class FrameHead {

        public byte startFlag = ProtocolConstants.START_FLAG;   //启动标志   默认为0xF2
        public byte protocolVersion = 0x03;                     //协议版本
        public byte encryptType = 0x01;                         //加密类型
        public short terminalVersion = 0;                       //终端版本号
        public short command = 0;                               //主命令
        public byte timeZone = 0;                               //时区
        public short bodyLength = 0;                            //数据长度

        /**
         * 起始标志不包含在内
         */
        public byte[] toBytes() {
            byte[] byteArray = null;
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(bos);

                // Writes encryptType before protocolVersion, the opposite of the field declaration
                // order, then the shorts big-endian with the time zone between them: 1+1+2+2+1+2 =
                // 9 bytes.
                dos.writeByte(encryptType);
                dos.writeByte(protocolVersion);
                dos.writeShort(terminalVersion);
                dos.writeShort(command);
                dos.writeByte(timeZone);
                dos.writeShort(bodyLength);
                byteArray = bos.toByteArray();

                bos.close();
                dos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return byteArray;
        }
    }

    /**
     * Big-endian: the loop fills the array from the last index backward and shifts 8 bits each
     * time, so 0x1234 becomes {0x12, 0x34} and -1 becomes {0xFF, 0xFF}.
     */
    public static byte[] shortToBytes(short v) {
        int i = v;
        byte[] a = new byte[2];
        for (int off = 0; off < a.length; off++) {
            a[a.length - 1 - off] = new Integer(i & 0xff).byteValue();
            i >>= 8;
        }
        return a;
    }

    /**
     * Reflected CRC over the first len bytes. The register starts at 0xFFFF, each byte is XORed
     * into the low bits and shifted out LSB first with polynomial 0x8408, and the result is
     * inverted. len must not exceed buffer.length, and len 0 returns 0xFFFF ^ 0xFFFF = 0.
     */
    public static short crc16(byte[] buffer, long len) {
        int wCRCin = 0xFFFF;
        int POLYNOMIAL = 0x8408;
        for (int i = 0; i < len; i++) {
            wCRCin ^= (buffer[i] & 0x00FF);
            for (int j = 0; j < 8; j++) {
                if ((wCRCin & 0x01) != 0) {
                    wCRCin = (wCRCin >> 1) ^ POLYNOMIAL;
                } else {
                    wCRCin = wCRCin >> 1;
                }
            }
        }
        wCRCin ^= 0xffff;
        return (short) (wCRCin & 0xFFFF);
    }

    /**
     * Runs the same loop without the start value or the final inversion, so calls can be chained.
     * Start from 0xFFFF and pass each returned register to the next call or to crc16Finish; this
     * gives the same result as crc16 over the joined bytes. Pass registers in 0..0xFFFF, because a
     * negative int keeps its sign bits under >> and changes the result.
     */
    public static int crc16Update(int wCRCin, byte[] buffer, long len) {
        int POLYNOMIAL = 0x8408;
        for (int i = 0; i < len; i++) {
            wCRCin ^= (buffer[i] & 0x00FF);
            for (int j = 0; j < 8; j++) {
                if ((wCRCin & 0x01) != 0) {
                    wCRCin = (wCRCin >> 1) ^ POLYNOMIAL;
                } else {
                    wCRCin = wCRCin >> 1;
                }
            }
        }
        return wCRCin;
    }

    /**
     * Processes the last chunk and then applies the final inversion; with len 0 it only inverts a
     * register built by crc16Update.
     */
    public static short crc16Finish(int wCRCin, byte[] buffer, long len) {
        int POLYNOMIAL = 0x8408;
        for (int i = 0; i < len; i++) {
            wCRCin ^= (buffer[i] & 0x00FF);
            for (int j = 0; j < 8; j++) {
                if ((wCRCin & 0x01) != 0) {
                    wCRCin = (wCRCin >> 1) ^ POLYNOMIAL;
                } else {
                    wCRCin = wCRCin >> 1;
                }
            }
        }

        wCRCin ^= 0xffff;

        return (short) (wCRCin & 0xFFFF);
    }
}
