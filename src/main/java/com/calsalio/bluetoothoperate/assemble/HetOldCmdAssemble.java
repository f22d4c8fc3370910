/*
 * Builds a frame with a fixed 25-byte envelope around an optional payload, and adds no checksum.
 * The envelope holds start flag 0xF2, two zero spacer bytes, firmware version, protocol version,
 * encryption type, command flag, device ID, time zone, GMT time, a two-byte length, the payload
 * and end flag 0xF3. Callers set the fields directly or through the nested Builder before calling
 * assembleCommand. deviceID and timeGMT have no defaults and must be set first.
 */
package com.calsalio.bluetoothoperate.assemble;

import com.calsalio.bluetoothbase.utils.ConvertUtil;
import com.calsalio.bluetoothbase.utils.HexUtil;
import com.calsalio.bluetoothoperate.listener.IHetCmdAssemble;
import com.calsalio.log.Logc;

import java.nio.ByteBuffer;

public class HetOldCmdAssemble extends BaseCmdAssemble implements IHetCmdAssemble {
    private byte startFlag;  //开始标志
    private byte[] dataLength;      //包+数据总长度
    private byte deviceFirmwareVersion;   //固件类型
    private byte protocolVersion;    //协议版本
    private byte encryptType;       //加密类型
    private byte[] commandFlag;     //命令标识
    private byte[] deviceID;        //厂商代码
    private byte timeZone;          //时区
    private byte[] timeGMT;         //格林时间，时间戳
    private byte endFlag;         //终止标志


    public HetOldCmdAssemble() {
        startFlag = (byte) 0xF2;
        deviceFirmwareVersion = 0x00;
        protocolVersion = 0x01;
        encryptType = 0x00;
        timeZone = (byte) 0x14;
        endFlag = (byte) 0xF3;
    }

    @Override
    public byte[] assembleCommand() {
        byte[] packet;
        int packetLength;
        if (data != null) {
            // The length field counts the entire packet, including both flags. A 4-byte payload
            // gives 25 + 4 = 29 bytes, and that same 29 goes into the field.
            packetLength = data.length + 25;
            dataLength = ConvertUtil.intToBytesHigh(packetLength, 2);
        } else {
            packetLength = 25;
            dataLength = ConvertUtil.intToBytesHigh(packetLength, 2);
        }
        ByteBuffer byteBuffer = ByteBuffer.allocate(packetLength);
        byteBuffer.put(startFlag);
        // Zero spacer bytes sit before the firmware version and before the protocol version.
        byteBuffer.put((byte) 0x00);
        byteBuffer.put(deviceFirmwareVersion);
        byteBuffer.put((byte) 0x00);
        byteBuffer.put(protocolVersion);
        byteBuffer.put(encryptType);
        if (commandFlag != null) {
            byteBuffer.put(commandFlag);
        } else {
            byteBuffer.put(new byte[2]);
        }

        // deviceID and timeGMT together must fill exactly 13 bytes. More throws
        // BufferOverflowException. Fewer leaves zero bytes at the end of the returned array after
        // the end flag.
        byteBuffer.put(deviceID);
        byteBuffer.put(timeZone);
        byteBuffer.put(timeGMT);
        byteBuffer.put(dataLength);
        if (data != null) {
            byteBuffer.put(data);
        } else {
            byteBuffer.put(new byte[0]);
        }
        byteBuffer.put(endFlag);
        // Logs the whole backing array as hex. encryptType is only written as a header byte, and
        // nothing is encrypted here.
        Logc.i("send packet:" + HexUtil.encodeHexStr(byteBuffer.array()));
        packet = byteBuffer.array();
        return packet;
    }


    @Override
    public void setCommandFlag(byte[] commandFlag) {
        if (commandFlag != null) {
            this.commandFlag = commandFlag.clone();
        }
    }

    public void setDeviceID(byte[] deviceID) {
        // Unlike setCommandFlag, a null argument throws NullPointerException from clone instead of
        // being ignored, and the same holds for setTimeGMT.
        this.deviceID = deviceID.clone();
    }

    public void setDeviceFirmwareVersion(byte deviceFirmwareVersion) {
        this.deviceFirmwareVersion = deviceFirmwareVersion;
    }

    @Override
    public void setProtocolVersion(byte protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void setEncryptType(byte encryptType) {
        this.encryptType = encryptType;
    }

    public void setTimeZone(byte timeZone) {
        this.timeZone = timeZone;
    }

    public void setTimeGMT(byte[] timeGMT) {
        this.timeGMT = timeGMT.clone();
    }

    @Override
    public void setDataLength(byte[] dataLength) {
        if (dataLength != null) {
            this.dataLength = dataLength.clone();
        }
    }

    public void setEndFlag(byte endFlag) {
        this.endFlag = endFlag;
    }

    /**
     * Only some setters are exposed, so firmware version, encryption type and end flag keep their
     * constructor defaults when a packet is built this way.
     */
    public static class Builder {
        private HetOldCmdAssemble hetCmdAssemble;

        public Builder() {
            super();
            this.hetCmdAssemble = new HetOldCmdAssemble();
        }

        public Builder setData(byte[] data) {
            hetCmdAssemble.setData(data);
            return this;
        }

        public Builder setCommandFlag(byte[] commandFlag) {
            hetCmdAssemble.setCommandFlag(commandFlag);
            return this;
        }

        public Builder setDeviceId(byte[] deviceId) {
            hetCmdAssemble.setDeviceID(deviceId);
            return this;
        }

        public Builder setProtocolVersion(byte version) {
            hetCmdAssemble.setProtocolVersion(version);
            return this;
        }

        public Builder setTimeZone(byte timeZone) {
            hetCmdAssemble.setTimeZone(timeZone);
            return this;
        }

        public Builder setTimeGMT(byte[] timeGMT) {
            hetCmdAssemble.setTimeGMT(timeGMT);
            return this;
        }

        public byte[] assembleCommand() {
            return hetCmdAssemble.assembleCommand();
        }
    }
}
