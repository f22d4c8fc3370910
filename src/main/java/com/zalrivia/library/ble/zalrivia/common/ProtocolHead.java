/*
 * Models the 24-byte header of a request or response and converts it to and from bytes. createHead
 * fills a header for a command id with version, time zone and time values. toBytes and fromBytes
 * use the same big-endian field order, and toRequestByteArray adds the end flag to make a 25-byte
 * request. This layout differs from PacketCodec.FrameHead, which is nine bytes long and ordered
 * differently.
 */
package com.zalrivia.library.ble.zalrivia.common;

import com.zalrivia.library.ble.android.util.HexUtils;
import com.zalrivia.library.ble.zalrivia.util.PacketWriter;
import com.zalrivia.library.ble.zalrivia.util.TimeUtils2;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;

public class ProtocolHead implements Serializable {

    private static final long serialVersionUID = -228450643464310106L;

    private byte startFlag;             //启动标志 1B  第一个字节固定为 0xF2

    private byte timeZone;               //时区标识 1B

    private short terminalVersion;      //终端版本号 2B

    private short protocolVersion;      //协议版本号 2B

    private byte encryptType;           //加密类型    1B

    private short command;              //命令          2B

    /**
     * Fixed arrays that the setters copy into rather than replace. getMac and getProtocolTime
     * therefore hand out the live arrays, which fromBytes and clone write into directly.
     */
    private byte[] mac = new byte[6];

    private byte[] protocolTime = new byte[7];

    private short bodyLength;           //帧数据长度 2B

    /**
     * startFlag and timeZone are left at 0, so a header built here starts with 0x00 until
     * setStartFlag is called.
     */
    public ProtocolHead(){
        terminalVersion = 0;
        protocolVersion = 0;
        encryptType = 0;
        command = 0;
        bodyLength = 0;
        mac = new byte[6];
        protocolTime = new byte[7];
    }

    /**
     * 1+2+2+1+2+6+1+7+2 = 24 bytes, equal to BleConstants.ProtocolLimits.HEAD_LENGTH; fromBytes
     * needs at least this many bytes.
     */
    public static int getLength(){
        return 1+2+2+1+2+6+1+7+2;
    }

    public byte getStartFlag() {
        return startFlag;
    }

    public void setStartFlag(byte startFlag) {
        this.startFlag = startFlag;
    }

    public short getTerminalVersion() {
        return terminalVersion;
    }

    public ProtocolHead setTerminalVersion(short terminalVersion) {
        this.terminalVersion = terminalVersion;
        return this;
    }

    public short getProtocolVersion() {
        return protocolVersion;
    }

    public ProtocolHead setProtocolVersion(short protocolVersion) {
        this.protocolVersion = protocolVersion;
        return this;
    }

    public byte getEncryptType() {
        return encryptType;
    }

    public ProtocolHead setEncryptType(byte encryptType) {
        this.encryptType = encryptType;
        return this;
    }

    public short getCommand() {
        return command;
    }

    public ProtocolHead setCommand(short command) {
        this.command = command;
        return this;
    }

    public byte[] getMac() {
        return mac;
    }

    /**
     * Copies up to six bytes: a shorter array leaves the remaining bytes as they were, a longer
     * one is cut off, and null throws NullPointerException.
     */
    public ProtocolHead setMac(byte[] mac) {
        for(int i=0;i<this.mac.length;i++) {
            if(mac.length>=i+1) {
                this.mac[i] = mac[i];
            }
        }
        return this;
    }

    public byte getTimeZone() {
        return timeZone;
    }

    public ProtocolHead setTimeZone(byte timeZone) {
        this.timeZone = timeZone;
        return this;
    }

    public byte[] getProtocolTime() {
        return protocolTime;
    }

    /**
     * Same copy rule as setMac, over seven bytes.
     */
    public ProtocolHead setProtocolTime(byte[] protocolTime) {
        for(int i=0;i<this.protocolTime.length;i++) {
            if(protocolTime.length>=i+1) {
                this.protocolTime[i] = protocolTime[i];
            }
        }
        return this;
    }

    public short getBodyLength() {
        return bodyLength;
    }

    public ProtocolHead setBodyLength(short bodyLength) {
        this.bodyLength = bodyLength;
        return this;
    }

    /**
     * Writes the fields in the same order fromBytes reads them, so a change here needs the same
     * change there and in getLength.
     */
    public byte[] toBytes(){
        PacketWriter packetWrite = new PacketWriter();

        packetWrite.writeByte(startFlag);
        packetWrite.writeShort(terminalVersion);
        packetWrite.writeShort(protocolVersion);
        packetWrite.writeByte(encryptType);
        packetWrite.writeShort(command);
        packetWrite.writeBytes(mac);
        packetWrite.writeByte(timeZone);
        packetWrite.writeBytes(protocolTime);
        packetWrite.writeShort(bodyLength);


        byte[] allByte = packetWrite.toByteArray();

        packetWrite.close();

        return allByte;
    }

    /**
     * Gson serializes the instance fields, so the byte arrays appear as JSON number arrays.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Builds the copy through the constructor instead of Object.clone, so Cloneable is not needed.
     * Both arrays are copied element by element, so the copy shares no arrays with this header.
     */
    @Override
    public ProtocolHead clone(){
        ProtocolHead newHead =  new ProtocolHead();
        newHead.setStartFlag(this.getStartFlag());
        newHead.setTerminalVersion(this.getTerminalVersion());
        newHead.setProtocolVersion(this.getProtocolVersion());
        newHead.setEncryptType(this.getEncryptType());
        newHead.setCommand(this.getCommand());
        System.arraycopy(this.getMac(),0,newHead.getMac(),0,this.getMac().length);
        newHead.setTimeZone(this.getTimeZone());
        System.arraycopy(this.getProtocolTime(),0,newHead.getProtocolTime(),0,this.getProtocolTime().length);
        newHead.setBodyLength(this.getBodyLength());
        return newHead;
    }

    /**
     * 获取构建指令头的基本工具方法
     * @param commandId
     * @return
     */
    public static ProtocolHead createHead(int commandId){
        // Sets terminal and protocol version to 1 and body length to 0, while encrypt type and MAC
        // stay 0. commandId is cast to short, so ids above 32767 wrap.
        ProtocolHead head = new ProtocolHead();
        head.setStartFlag(ProtocolConstants.START_FLAG);
        head.setTerminalVersion((short)1)
                .setProtocolVersion((short) 1)
                .setCommand((short) commandId)
                .setTimeZone(HexUtils.getTimeZoneOffset())
                .setProtocolTime(TimeUtils2.getProtocolTimeBytes())
                .setBodyLength((short) 0);
        return head;
    }

    /**
     * 获取构建指令头的基本工具方法
     * @param commandId
     * @param version
     * @return
     */
    public static ProtocolHead createHead(int commandId , short version){
        // Same as the single-argument createHead, except that the caller chooses the terminal
        // version.
        ProtocolHead head = new ProtocolHead();
        head.setStartFlag(ProtocolConstants.START_FLAG);
        head.setTerminalVersion(version)
                .setProtocolVersion((short) 1)
                .setCommand((short) commandId)
                .setTimeZone(HexUtils.getTimeZoneOffset())
                .setProtocolTime(TimeUtils2.getProtocolTimeBytes())
                .setBodyLength((short) 0);
        return head;
    }

    /**
     * Returns null for null input or for fewer than 24 bytes, and reads only the first 24 bytes,
     * ignoring any body after them. The read(byte[]) calls fill the whole arrays because the
     * length check guarantees enough bytes. If an IOException is caught, the partly filled header
     * is still returned.
     */
    public static ProtocolHead fromBytes(byte[] byteArrayReq) {
        ProtocolHead packetHead = null;
        if(byteArrayReq != null && byteArrayReq.length >= ProtocolHead.getLength()){
            packetHead = new ProtocolHead();
            ByteArrayInputStream bais = new ByteArrayInputStream(byteArrayReq, 0, ProtocolHead.getLength());
            DataInputStream dis = new DataInputStream(bais);
            try {
                packetHead.setStartFlag(dis.readByte());
                packetHead.setTerminalVersion(dis.readShort());
                packetHead.setProtocolVersion(dis.readShort());
                packetHead.setEncryptType(dis.readByte());
                packetHead.setCommand(dis.readShort());
                dis.read(packetHead.getMac());
                packetHead.setTimeZone(dis.readByte());
                dis.read(packetHead.getProtocolTime());
                packetHead.setBodyLength(dis.readShort());
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    bais.close();
                    dis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return packetHead;
    }

    /**
     * The result is 25 bytes: the 24 from toBytes, then END_FLAG. No body is added even when
     * bodyLength is nonzero, and null input returns null.
     */
    public static byte[] toRequestByteArray(ProtocolHead requestHead){
        byte[] byteReq = null;
        if(requestHead == null){
            return byteReq;
        }
        byteReq = new byte[ProtocolHead.getLength()+1];
        System.arraycopy(requestHead.toBytes(),0,byteReq,0,byteReq.length-1);
        byteReq[byteReq.length-1] = ProtocolConstants.END_FLAG;
        return  byteReq;
    }

}
