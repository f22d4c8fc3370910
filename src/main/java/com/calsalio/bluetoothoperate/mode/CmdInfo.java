/*
 * Describes one command exchanged with a device: the target MAC, the command id, the outgoing
 * parameter, the received packet and raw data, and scheduling fields such as when, retry,
 * limitTime and the block flag. The manager builds commands with the chained setters, validates
 * them with checkReadPacket or checkSendPacket, and then hands them to the device.
 */
package com.calsalio.bluetoothoperate.mode;

import com.calsalio.bluetoothbase.callback.IBleCallback;

import java.util.concurrent.atomic.AtomicBoolean;

public class CmdInfo implements Cloneable {
    /**
     * 蓝牙回调接口，目的在于封装数据，指定返回结果
     */
    private IBleCallback bleTaskCallback;

    /**
     * Checks the MAC, then cmd, then the callback, and throws NullPointerException at the first
     * gap; cmd 0 counts as unassigned, so 0 can't serve as a real command id for reads.
     */
    public void checkReadPacket() {
        if (mac == null)
            throw new NullPointerException("mac address in CmdInfo can`t be null!");
        else if (cmd == 0)
            throw new NullPointerException("cmd in CmdInfo should be assigned!");
        else if (bleTaskCallback == null)
            throw new NullPointerException("callback in CmdInfo can`t be null!");
    }

    /**
     * Same as checkReadPacket without the cmd check.
     */
    public void checkSendPacket() {
        if (mac == null)
            throw new NullPointerException("mac address in CmdInfo can`t be null!");
        else if (bleTaskCallback == null)
            throw new NullPointerException("callback in CmdInfo can`t be null!");
    }

    @Override
    public CmdInfo clone() {
        CmdInfo info = null;
        try {
            // super.clone is shallow: the copy shares rawData, both packet objects, the callback
            // and the same AtomicBoolean, so setBlock on either copy changes both.
            info = (CmdInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable; if it did, null would be
            // returned.
            e.printStackTrace();
        }
        return info;
    }

    /**
     * SEND_WITHOUT_RESPONSE exists here but has no counterpart in DataInfo.DataType.
     */
    public enum DataType {
        SEND,//发送数据
        SEND_WITHOUT_RESPONSE,
        RECEIVE,// 接收数据
        FEEDBACK
    }

    /**
     * 指令id
     */
    private int cmd;

    /**
     * 数据类型
     */
    private DataType dataType;

    /**
     * 设备mac地址
     */
    private String mac;

    /**
     * 有的个性化需求，需要自身的解析器，再去解析rawData，提高 封装性、实用性
     * 对于收到的指令数据是  rawData
     */
    private byte[] rawData;

    /**
     * 收到的指令
     */
    private Object receivePacket;

    /**
     * 发送的参（指令）数
     */
    private Object sendParameter;

    /**
     * 阻塞超时时间
     */
    private int limitTime;

    /**
     * 可执行时间，默认为创建时的系统时间（ms）
     */
    private long when = System.currentTimeMillis();

    /**
     * 重试次数
     */
    private int retry = 0;

    /**
     * 是否阻塞
     */
    private AtomicBoolean isBlock = new AtomicBoolean(false);

    public CmdInfo() {
    }

    public CmdInfo(IBleCallback bleTaskCallback) {
        this.bleTaskCallback = bleTaskCallback;
    }

    public IBleCallback getBleTaskCallback() {
        return bleTaskCallback;
    }

    public int getCmd() {
        return cmd;
    }

    public DataType getDataType() {
        return dataType;
    }

    /**
     * getIsBlock and isBlock return the same live AtomicBoolean, not a snapshot.
     */
    public AtomicBoolean getIsBlock() {
        return isBlock;
    }

    public int getLimitTime() {
        return limitTime;
    }

    public String getMac() {
        return mac;
    }

    public byte[] getRawData() {
        // Returns a copy so callers can't change the stored bytes; null stays null.
        return rawData == null ? null : rawData.clone();
    }

    public Object getReceivePacket() {
        return receivePacket;
    }

    public int getRetry() {
        return retry;
    }

    public Object getSendParameter() {
        return sendParameter;
    }

    public long getWhen() {
        return when;
    }

    public AtomicBoolean isBlock() {
        return isBlock;
    }

    public void setBleTaskCallback(IBleCallback bleTaskCallback) {
        this.bleTaskCallback = bleTaskCallback;
    }

    public void setBlock(boolean block) {
        this.isBlock.set(block);
    }

    /**
     * The chained setters return this, so new HetOpenPlatformCmdInfo(cb).setMac(m).setCmd(34)
     * builds a command in one expression, typed as CmdInfo.
     */
    public CmdInfo setCmd(int cmd) {
        this.cmd = cmd;
        return this;
    }

    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }

    /**
     * Replacing the AtomicBoolean detaches this object from any clone still sharing the old one.
     */
    public void setIsBlock(AtomicBoolean isBlock) {
        this.isBlock = isBlock;
    }

    public void setLimitTime(int limitTime) {
        this.limitTime = limitTime;
    }

    public CmdInfo setMac(String mac) {
        this.mac = mac;
        return this;
    }

    public void setRawData(byte[] rawData) {
        // Stores a copy; a null argument throws NullPointerException.
        this.rawData = rawData.clone();
    }

    public CmdInfo setReceivePacket(Object receivePacket) {
        this.receivePacket = receivePacket;
        return this;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public CmdInfo setSendParameter(Object sendParameter) {
        this.sendParameter = sendParameter;
        return this;
    }

    public void setWhen(long when) {
        this.when = when;
    }
}
