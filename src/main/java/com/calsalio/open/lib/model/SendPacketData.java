/*
 * Pairs a JSON control string with the callback that receives its reply. An optional int type and
 * a typed payload can be added through setters that return this, so calls can be chained after
 * construction.
 */
package com.calsalio.open.lib.model;

import com.calsalio.open.lib.callback.ICtrlCallback;

import java.io.Serializable;

/**
 * <pre>
 *     desc  : 发送json类型
 * </pre>
 */
public class SendPacketData<T> implements Serializable{
    private String json;//控制参数json串
    private ICtrlCallback callback;//数据包控制回复
    /**
     * Stays 0 until setType is called.
     */
    private int type;
    private T data;

    public int getType() {
        return type;
    }

    /**
     * Returns the raw SendPacketData type, so a chain that starts here loses the generic parameter
     * T.
     */
    public SendPacketData setType(int type) {
        this.type = type;
        return this;
    }

    public SendPacketData(String json, ICtrlCallback callback) {
        this.json = json;
        this.callback = callback;
    }

    public T getData() {
        return data;
    }

    public SendPacketData setData(T data) {
        this.data = data;
        return this;
    }

    public String getJson() {
        return json;
    }

    public ICtrlCallback getCallback() {
        return callback;
    }
}
