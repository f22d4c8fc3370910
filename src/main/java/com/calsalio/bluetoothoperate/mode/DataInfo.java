/*
 * Holds one byte payload with a direction tag and a retry counter, and copies the bytes on both
 * set and get so the stored array can't be changed from outside.
 */
package com.calsalio.bluetoothoperate.mode;

import java.util.Arrays;

public class DataInfo {
    public static enum DataType {
        SEND,//发送数据
        RECEIVE,// 接收数据
        FEEDBACK
    }

    /**
     * 发送数据
     */
    private byte[] data;

    /**
     * 数据类型（发送/接收）
     */
    private DataType dataType;

    private int retry;

    /**
     * Decrements retry but never below zero: 2 becomes 1, then 0, then stays 0.
     */
    public void checkModify() {
        if (retry > 0) {
            --retry;
        }
    }

    /**
     * data starts out null, so calling getData before setData throws NullPointerException.
     */
    public byte[] getData() {
        return data.clone();
    }

    public DataType getDataType() {
        return dataType;
    }

    public int getRetry() {
        return retry;
    }

    public DataInfo setData(byte[] data) {
        this.data = data.clone();
        return this;
    }

    public DataInfo setDataType(DataType dataType) {
        this.dataType = dataType;
        return this;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    @Override
    public String toString() {
        return "DataInfo{" +
                "data=" + Arrays.toString(data) +
                ", dataType=" + dataType +
                '}';
    }
}
