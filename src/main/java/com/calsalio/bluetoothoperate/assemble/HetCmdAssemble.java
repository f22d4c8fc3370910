/*
 * Builds one outgoing frame laid out as start byte 0x3A, a two-byte length from
 * ConvertUtil.intToBytesHigh, protocol version, a two-byte command flag, the optional payload held
 * by the base class, and a trailing checksum. Callers set fields through the setters or the nested
 * Builder and then call assembleCommand. assembleCommand recomputes the length field on every
 * call.
 */
package com.calsalio.bluetoothoperate.assemble;

import com.calsalio.bluetoothbase.utils.ConvertUtil;
import com.calsalio.bluetoothoperate.crypto.Checksum;
import com.calsalio.bluetoothoperate.listener.IHetCmdAssemble;

import java.nio.ByteBuffer;

public class HetCmdAssemble extends BaseCmdAssemble implements IHetCmdAssemble {
    private byte startFlag;
    private byte[] dataLength;
    private byte protocolVersion;
    private byte[] commandFlag;

    public HetCmdAssemble() {
        this.startFlag = (byte) 0x3A;
        this.protocolVersion = 0x01;
    }

    @Override
    public byte[] assembleCommand() {
        byte[] packet;
        int packetLength;
        if (data != null) {
            // The frame is seven bytes plus the payload. The length field counts only the version,
            // command flag, payload and checksum, so with a 3-byte payload the frame is 10 bytes
            // and the field holds 7.
            packetLength = 1 + 2 + 1 + 2 + data.length + 1;
            dataLength = ConvertUtil.intToBytesHigh(1 + 2 + data.length + 1, 2);
        } else {
            packetLength = 1 + 2 + 1 + 2 + 1;
            dataLength = ConvertUtil.intToBytesHigh(1 + 2 + 1, 2);
        }
        ByteBuffer byteBuffer = ByteBuffer.allocate(packetLength);
        byteBuffer.put(startFlag);
        byteBuffer.put(dataLength);
        byteBuffer.put(protocolVersion);
        // A missing command flag is written as two zero bytes so later fields keep their offsets.
        if (commandFlag != null) {
            byteBuffer.put(commandFlag);
        } else {
            byteBuffer.put(new byte[2]);
        }

        if (data != null) {
            byteBuffer.put(data);
        } else {
            byteBuffer.put(new byte[0]);
        }
        // checksum covers everything between the start flag and the checksum byte
        byte[] protocolPacket = new byte[packetLength - 2];
        // The copy takes bytes from index 1 through packetLength - 2. For a 10-byte frame that is
        // bytes 1 to 8, and the checksum then fills index 9, the last free slot.
        System.arraycopy(byteBuffer.array(), 1, protocolPacket, 0, packetLength - 2);
        checkCode = Checksum.calculate(protocolPacket);
        byteBuffer.put(checkCode);
        packet = byteBuffer.array();
        return packet;
    }

    @Override
    public void setCommandFlag(byte[] commandFlag) {
        if (commandFlag != null) {
            // A copy is stored so later edits to the caller's array cannot change the frame. A
            // null argument keeps the previous flag.
            this.commandFlag = commandFlag.clone();
        }
    }

    @Override
    public void setProtocolVersion(byte protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    @Override
    public void setDataLength(byte[] dataLength) {
        if (dataLength != null) {
            this.dataLength = dataLength.clone();
        }
    }

    /**
     * Wraps a single assembler, and each setter forwards to it and returns the Builder for
     * chaining.
     */
    public static class Builder {
        private IHetCmdAssemble hetCmdAssemble;

        public Builder() {
            super();
            this.hetCmdAssemble = new HetCmdAssemble();
        }

        public Builder setData(byte[] data) {
            hetCmdAssemble.setData(data);
            return this;
        }

        public Builder setCommandFlag(byte[] commandFlag) {
            hetCmdAssemble.setCommandFlag(commandFlag);
            return this;
        }

        public Builder setProtocolVersion(byte protocolVersion) {
            hetCmdAssemble.setProtocolVersion(protocolVersion);
            return this;
        }

        public byte[] assembleCommand() {
            return hetCmdAssemble.assembleCommand();
        }
    }
}
