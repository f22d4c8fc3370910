/*
 * Checks the Esptouch encoder and task over loopback. decode turns the data code's packet lengths
 * back into bytes: each byte travels as three lengths that, once EXTRA_LEN is removed, hold CRC
 * and data nibbles, an index marked with 0x100, and CRC and data nibbles again. The first test
 * checks the guide code and the decoded header, IP, password and hidden SSID. The second stands up
 * a fake device that parses lengths from UDP packets and answers. The third interrupts a running
 * task.
 */
package com.midelia.zhwy.youzaiyunsdk.twoway.esptouch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Esptouch carries its data in packet lengths only; a device reads them back and answers. */
public class EsptouchTaskTest {

    /** The data bytes that the data code's lengths carry, checking each triple's index and CRC. */
    private static byte[] decode(int[] lengths) {
        // Three lengths make one byte; a leftover one or two lengths are ignored.
        byte[] out = new byte[lengths.length / 3];
        for (int i = 0; i < out.length; i++) {
            int v1 = lengths[3 * i] - EsptouchGenerator.EXTRA_LEN;
            int v2 = lengths[3 * i + 1] - EsptouchGenerator.EXTRA_LEN;
            int v3 = lengths[3 * i + 2] - EsptouchGenerator.EXTRA_LEN;
            // The middle value is the byte's index with bit 8 set, e.g. 0x105 for byte 5.
            assertEquals(0x100 | i, v2);
            // The low nibble of the first value is the byte's high nibble and that of the third
            // value its low nibble; e.g. v1 = 0x3A and v3 = 0x7C give 0xAC.
            out[i] = (byte) ((v1 & 0xf) << 4 | v3 & 0xf);
            // The two high nibbles form the CRC-8 of the byte and its index: 0x37 in that example.
            assertEquals(EsptouchGenerator.crc8(new byte[]{out[i], (byte) i}), (v1 & 0xf0) | (v3 >> 4));
        }
        return out;
    }

    private static int[] lengths(byte[][] packets) {
        int[] lengths = new int[packets.length];
        for (int i = 0; i < packets.length; i++) {
            lengths[i] = packets[i].length;
        }
        return lengths;
    }

    @Test
    public void packetLengthsCarryTheHeaderIpPasswordAndHiddenSsid() {
        byte[] ip = {(byte) 192, (byte) 168, 1, 23};
        EsptouchGenerator open = new EsptouchGenerator("Home", "aa:bb:cc:dd:ee:ff", "secret99", ip, false);
        assertArrayEquals(new int[]{515, 514, 513, 512}, lengths(open.getGCBytes2()));
        byte[] data = decode(lengths(open.getDCBytes2()));
        // The first byte is the total length: 5 header bytes, 4 IP bytes and 8 password bytes make
        // 17.
        assertEquals(5 + 4 + 8, data[0]);
        assertEquals(8, data[1]);
        assertEquals((byte) EsptouchGenerator.crc8("Home".getBytes(StandardCharsets.UTF_8)), data[2]);
        assertEquals((byte) EsptouchGenerator.crc8(new byte[]{(byte) 0xaa, (byte) 0xbb, (byte) 0xcc, (byte) 0xdd, (byte) 0xee, (byte) 0xff}), data[3]);
        int xor = 0;
        for (int i = 0; i < data.length; i++) {
            // The checksum at index 4 is the XOR of every other decoded byte.
            xor ^= i == 4 ? 0 : data[i] & 0xff;
        }
        assertEquals((byte) xor, data[4]);
        assertArrayEquals(ip, Arrays.copyOfRange(data, 5, 9));
        assertEquals("secret99", new String(data, 9, 8, StandardCharsets.UTF_8));

        // With the hidden flag, the SSID follows the password, which is empty here, so the SSID
        // starts right after the IP at index 9.
        byte[] hidden = decode(lengths(new EsptouchGenerator("Home", null, "", ip, true).getDCBytes2()));
        assertEquals(5 + 4 + 4, hidden[0]);
        assertEquals("Home", new String(hidden, 9, 4, StandardCharsets.UTF_8));
        // A null BSSID yields the CRC of six zero bytes.
        assertEquals((byte) EsptouchGenerator.crc8(new byte[6]), hidden[3]);
    }

    @Test
    public void aDeviceThatReadsTheLengthsAndAnswersMakesTheTaskSucceed() throws Exception {
        // The fake device binds the task's target port on loopback, so the task's packets reach it
        // once target points there.
        try (DatagramSocket device = new DatagramSocket(new InetSocketAddress("127.0.0.1", EsptouchTask.TARGET_PORT))) {
            EsptouchTask task = new EsptouchTask("Home", "aa:bb:cc:dd:ee:ff", "secret99", false, null);
            task.target = InetAddress.getByName("127.0.0.1");
            task.timeoutMs = 20000;
            final IEsptouchResult[] result = new IEsptouchResult[1];
            // executeForResult blocks, so it runs on its own thread while this thread plays the
            // device.
            Thread runner = new Thread(() -> result[0] = task.executeForResult());
            runner.start();
            // The device waits for the data code's first length (the total, at index 0) and answers
            // with it, its BSSID and its address.
            byte[] buffer = new byte[1024];
            int total = -1;
            while (total < 0) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                device.receive(packet);
                int v = packet.getLength() - EsptouchGenerator.EXTRA_LEN;
                DatagramPacket next = new DatagramPacket(buffer, buffer.length);
                // A value below 0x100 may start a triple; it counts only if the next value is
                // exactly 0x100, index 0's marker, and the third then completes the byte.
                // Otherwise both packets are dropped and the search goes on.
                if (v < 0x100) {
                    device.receive(next);
                    if (next.getLength() - EsptouchGenerator.EXTRA_LEN == 0x100) {
                        DatagramPacket third = new DatagramPacket(buffer, buffer.length);
                        device.receive(third);
                        // The high nibbles carry the CRC, so only the low nibbles are joined: for
                        // 17 (0x11), 1 from each value.
                        total = (v & 0xf) << 4 | (third.getLength() - EsptouchGenerator.EXTRA_LEN) & 0xf;
                    }
                }
            }
            assertEquals(17, total);
            // The answer echoes the total, then gives six BSSID bytes and four address bytes,
            // which the result reports as 18fe34010203 and 192.168.1.50.
            byte[] answer = {(byte) total, 0x18, (byte) 0xfe, 0x34, 0x01, 0x02, 0x03, (byte) 192, (byte) 168, 1, 50};
            // Sent to the port the task listens on, on loopback.
            device.send(new DatagramPacket(answer, answer.length, InetAddress.getByName("127.0.0.1"), EsptouchTask.LISTEN_PORT));
            runner.join(20000);
            assertTrue(result[0].isSuc());
            assertFalse(result[0].isCancelled());
            assertEquals("18fe34010203", result[0].getBssid());
            assertEquals("192.168.1.50", result[0].getInetAddress().getHostAddress());
        }
    }

    @Test
    public void anInterruptedTaskReportsCancelledWithoutSuccess() throws Exception {
        // Nothing answers here, so the task is still running when it is interrupted.
        EsptouchTask task = new EsptouchTask("Home", null, "secret99", false, null);
        task.target = InetAddress.getByName("127.0.0.1");
        final IEsptouchResult[] result = new IEsptouchResult[1];
        Thread runner = new Thread(() -> result[0] = task.executeForResult());
        runner.start();
        // The pause gives the task time to start running before the interrupt.
        Thread.sleep(300);
        task.interrupt();
        runner.join(5000);
        // Cancellation shows both on the task and on the result it returns.
        assertTrue(task.isCancelled());
        assertTrue(result[0].isCancelled());
        assertFalse(result[0].isSuc());
    }
}
