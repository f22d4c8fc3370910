package com.midelia.zhwy.youzaiyunsdk.twoway.esptouch;

import java.nio.charset.StandardCharsets;

/**
 * Builds the packets of one Esptouch round. Only the length of each UDP packet carries data, since a
 * device that is not yet on the network can see lengths but not contents.
 * <p>
 * Guide code: four packets of lengths 515, 514, 513, 512, which the device uses to find the sender.
 * Data code: the bytes total length, password length, SSID CRC, BSSID CRC and the XOR of all data
 * bytes, then the phone's IPv4 address, the password and, for a hidden network, the SSID. Byte
 * {@code b} at index {@code i} goes out as three lengths, each plus {@link #EXTRA_LEN}:
 * {@code (crc >> 4) << 4 | b >> 4}, {@code 0x100 | i} and {@code (crc & 0xf) << 4 | b & 0xf}, where
 * {@code crc} is the CRC-8 of {@code b} followed by {@code i}.
 */
class EsptouchGenerator implements IEsptouchGenerator {
    static final int[] GUIDE_LENGTHS = {515, 514, 513, 512};
    /**
     * Added to every 9-bit value, so data lengths run from 40 to 551.
     */
    static final int EXTRA_LEN = 40;
    static final int HEAD_LEN = 5;

    private final byte[][] guideCode;
    private final byte[][] dataCode;
    private final DataCode data;

    EsptouchGenerator(String apSsid, String apBssid, String apPassword, byte[] ipAddress, boolean isSsidHidden) {
        data = new DataCode(apSsid, apBssid, apPassword, ipAddress, isSsidHidden);
        guideCode = new byte[GUIDE_LENGTHS.length][];
        for (int i = 0; i < GUIDE_LENGTHS.length; i++) {
            guideCode[i] = packet(GUIDE_LENGTHS[i]);
        }
        // Three packets per data byte, in byte order.
        char[] u8s = data.getU8s();
        dataCode = new byte[u8s.length][];
        for (int i = 0; i < u8s.length; i++) {
            dataCode[i] = packet(u8s[i] + EXTRA_LEN);
        }
    }

    @Override
    public byte[][] getGCBytes2() {
        return guideCode;
    }

    @Override
    public byte[][] getDCBytes2() {
        return dataCode;
    }

    /** The data bytes before their three-length encoding. */
    byte[] getDataBytes() {
        return data.getBytes();
    }

    private static byte[] packet(int length) {
        byte[] bytes = new byte[length];
        // The contents carry nothing; only the length is read.
        java.util.Arrays.fill(bytes, (byte) '1');
        return bytes;
    }

    /** CRC-8 (polynomial 0x31, reflected, initial 0) of the bytes. */
    static int crc8(byte[] bytes) {
        int crc = 0;
        for (byte b : bytes) {
            crc ^= b & 0xff;
            for (int k = 0; k < 8; k++) {
                // 0x8c is 0x31 with its eight bits reversed.
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0x8c : crc >>> 1;
            }
        }
        return crc;
    }

    /** "aa:bb:cc:dd:ee:ff" as six bytes; six zeros when absent or malformed. */
    static byte[] bssidBytes(String bssid) {
        byte[] out = new byte[6];
        if (bssid == null) {
            return out;
        }
        String[] parts = bssid.split(":");
        if (parts.length != 6) {
            return out;
        }
        try {
            for (int i = 0; i < 6; i++) {
                // A part longer than two hex digits is cut to its low byte.
                out[i] = (byte) Integer.parseInt(parts[i], 16);
            }
        } catch (NumberFormatException e) {
            // A fresh array, since out may already hold the parts parsed before the bad one.
            return new byte[6];
        }
        return out;
    }

    /** The data bytes of a round, and their three 9-bit values each. */
    static class DataCode implements ICodeData {
        private final byte[] bytes;
        private final char[] u8s;

        DataCode(String apSsid, String apBssid, String apPassword, byte[] ipAddress, boolean isSsidHidden) {
            // A null SSID or password counts as empty; an address that is null or not 4 bytes long
            // becomes four zeros.
            byte[] ssid = (apSsid == null ? "" : apSsid).getBytes(StandardCharsets.UTF_8);
            byte[] password = (apPassword == null ? "" : apPassword).getBytes(StandardCharsets.UTF_8);
            byte[] ip = ipAddress == null || ipAddress.length != 4 ? new byte[4] : ipAddress;
            // The SSID itself goes only for a hidden network; otherwise only its CRC is sent.
            int total = HEAD_LEN + ip.length + password.length + (isSsidHidden ? ssid.length : 0);
            bytes = new byte[total];
            // Only the low 8 bits are kept; EsptouchTask matches the device's answer against this
            // byte.
            bytes[0] = (byte) total;
            bytes[1] = (byte) password.length;
            bytes[2] = (byte) crc8(ssid);
            bytes[3] = (byte) crc8(bssidBytes(apBssid));
            int at = HEAD_LEN;
            System.arraycopy(ip, 0, bytes, at, ip.length);
            at += ip.length;
            System.arraycopy(password, 0, bytes, at, password.length);
            at += password.length;
            if (isSsidHidden) {
                System.arraycopy(ssid, 0, bytes, at, ssid.length);
            }
            int xor = 0;
            for (int i = 0; i < total; i++) {
                // Index 4 is where the XOR goes; it is still 0 at this point.
                if (i != 4) {
                    xor ^= bytes[i] & 0xff;
                }
            }
            bytes[4] = (byte) xor;
            u8s = new char[total * 3];
            for (int i = 0; i < total; i++) {
                int b = bytes[i] & 0xff;
                int crc = crc8(new byte[]{bytes[i], (byte) i});
                // Example: byte 0x5A at index 3 with a CRC of 0xC7 gives 0xC5, 0x103 and 0x7A.
                u8s[3 * i] = (char) ((crc >> 4) << 4 | b >> 4);
                // The middle value always has bit 8 set, while the other two stay under 0x100.
                u8s[3 * i + 1] = (char) (0x100 | i);
                u8s[3 * i + 2] = (char) ((crc & 0xf) << 4 | b & 0xf);
            }
        }

        @Override
        public byte[] getBytes() {
            // Returns a copy, so callers cannot change the round.
            return bytes.clone();
        }

        @Override
        public char[] getU8s() {
            return u8s.clone();
        }
    }
}
