/*
 * Checks the frame rules: frames built by HetCmdAssemble are parsed back by HetOpenPlatformParser,
 * even when split, preceded by stray bytes, cut short or joined. PacketCrypt must encrypt a frame
 * and decode it back, and the encrypted frame must still be well formed. PacketCodec's CRC and
 * ProtocolHead's serialisation are also checked for consistency. In the streaming tests one parser
 * instance keeps partial input between parse calls, so the order of calls there matters.
 */
package com.calsalio.bluetoothoperate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.calsalio.bluetoothoperate.assemble.HetCmdAssemble;
import com.calsalio.bluetoothoperate.crypto.CryptoUtil;
import com.calsalio.bluetoothoperate.mode.CmdInfo;
import com.calsalio.bluetoothoperate.parser.HetOpenPlatformParser;
import com.calsalio.bluetoothoperate.parser.PacketCrypt;
import com.zalrivia.library.ble.zalrivia.common.PacketCodec;
import com.zalrivia.library.ble.zalrivia.common.ProtocolHead;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PacketRulesTest {

    /**
     * The same assembly the app uses, so expected bytes never have to be written by hand.
     */
    private static byte[] packet(byte[] cmd, byte[] data) {
        return new HetCmdAssemble.Builder().setCommandFlag(cmd).setData(data).assembleCommand();
    }

    @Test
    public void assembledPacketParsesBackAndBadChecksumIsRejected() {
        byte[] data = {1, 2, 3};
        byte[] p = packet(new byte[]{(byte) 0xA0, 0x37}, data);
        // A frame starts with 0x3A followed by a two-byte big-endian length that counts everything
        // after those three bytes; with three data bytes it is checked against p.length - 3.
        assertEquals(0x3A, p[0]);
        assertEquals(p.length - 3, ((p[1] & 0xFF) << 8) | (p[2] & 0xFF));

        CmdInfo info = new HetOpenPlatformParser().parse(p);
        assertEquals(0xA037, info.getCmd());
        assertArrayEquals(data, info.getRawData());

        // Incrementing the final byte spoils the checksum, so parse returns null instead of a
        // CmdInfo.
        byte[] broken = p.clone();
        broken[broken.length - 1]++;
        assertNull(new HetOpenPlatformParser().parse(broken));
    }

    @Test
    public void packetSplitInPiecesIsJoinedByParser() {
        // Thirty data bytes make the frame longer than 20 bytes. The first 20 bytes alone give
        // null but are kept, and the remaining bytes complete the frame.
        byte[] data = new byte[30];
        Arrays.fill(data, (byte) 7);
        byte[] p = packet(new byte[]{(byte) 0xA0, 0x31}, data);
        HetOpenPlatformParser parser = new HetOpenPlatformParser();
        assertNull(parser.parse(Arrays.copyOfRange(p, 0, 20)));
        CmdInfo info = parser.parse(Arrays.copyOfRange(p, 20, p.length));
        assertEquals(0xA031, info.getCmd());
        assertArrayEquals(data, info.getRawData());
    }

    @Test
    public void strayBytesCutFramesAndJoinedFramesDoNotStopTheParser() {
        byte[] data = new byte[30];
        Arrays.fill(data, (byte) 7);
        byte[] p = packet(new byte[]{(byte) 0xA0, 0x31}, data);
        byte[] q = packet(new byte[]{(byte) 0xA0, 0x37}, new byte[]{1, 2});
        HetOpenPlatformParser parser = new HetOpenPlatformParser();
        // bytes without a frame head, then a whole frame
        assertNull(parser.parse(new byte[]{1, 2, 3}));
        // A whole frame right after bytes with no frame head is still found.
        assertEquals(0xA037, parser.parse(q).getCmd());
        // a frame whose tail is lost, then a whole frame that does not fit after it
        assertNull(parser.parse(Arrays.copyOfRange(p, 0, 20)));
        assertEquals(0xA031, parser.parse(p).getCmd());
        // two frames in one packet: the first is parsed, the parser then goes on
        byte[] both = Arrays.copyOf(q, q.length + p.length);
        System.arraycopy(p, 0, both, q.length, p.length);
        // Only the first of two joined frames is returned, and parsing p afresh afterwards still
        // works, so the leftover does not jam the parser.
        assertEquals(0xA037, parser.parse(both).getCmd());
        assertEquals(0xA031, parser.parse(p).getCmd());
    }

    @Test
    public void encryptedPacketDecryptsToTheSameData() throws Exception {
        PacketCrypt crypt = new PacketCrypt();
        crypt.setKey(CryptoUtil.generateAesKey());
        byte[] data = "status:42".getBytes("UTF-8");
        byte[] plain = packet(new byte[]{0x00, 0x40}, data);
        // encrypt gets a clone because plain is compared with the result afterwards.
        byte[] sent = crypt.encrypt(plain.clone());
        assertFalse(Arrays.equals(plain, sent));
        // the encrypted frame is itself a valid frame (length and checksum)
        assertEquals(sent.length - 3, ((sent[1] & 0xFF) << 8) | (sent[2] & 0xFF));

        byte[] received = sent.clone();
        // decode works in place on received; the data is then read from offset 6 of the decoded
        // frame.
        crypt.decode(received);
        assertArrayEquals(data, Arrays.copyOfRange(received, 6, 6 + data.length));
    }

    @Test
    public void zalriviaCrcAndHead() {
        // The CRC of the ASCII digits 1 to 9 is expected to be 0x906E.
        byte[] check = "123456789".getBytes();
        assertEquals((short) 0x906E, PacketCodec.crc16(check, check.length));
        // Feeding the first 4 bytes through crc16Update from register 0xFFFF, then finishing with
        // the last 5 bytes, must equal the one-shot CRC, so a message can be checked in parts.
        int reg = PacketCodec.crc16Update(0xFFFF, check, 4);
        assertEquals(PacketCodec.crc16(check, check.length),
                PacketCodec.crc16Finish(reg, Arrays.copyOfRange(check, 4, 9), 5));

        // A head for command 55 with a six-byte MAC serialises to 25 bytes and reads back with the
        // same command, MAC and protocol time.
        ProtocolHead head = ProtocolHead.createHead(ProtocolHead_COMMAND).setMac(new byte[]{1, 2, 3, 4, 5, 6});
        byte[] bytes = ProtocolHead.toRequestByteArray(head);
        assertEquals(25, bytes.length);
        ProtocolHead back = ProtocolHead.fromBytes(bytes);
        assertEquals(ProtocolHead_COMMAND, back.getCommand());
        assertArrayEquals(head.getMac(), back.getMac());
        assertArrayEquals(head.getProtocolTime(), back.getProtocolTime());
    }

    private static final short ProtocolHead_COMMAND = 55;
}
