/*
 * Plain holder that groups a CmdInfo with a BleTask pipe, an Android Message, a tag, a limit time
 * and a callback. It has no logic of its own, and its limitTime and callback are separate fields
 * from the ones inside the wrapped CmdInfo.
 */
package com.calsalio.bluetoothoperate.mode;

import android.os.Message;

import com.calsalio.bluetoothbase.callback.IBleCallback;
import com.calsalio.bluetoothoperate.task.BleTask;

public class CmdPacket {
    private BleTask pipe;
    private Message message;
    private Object tag;
    private CmdInfo cmdInfo;
    private int limitTime;
    private IBleCallback bleTaskCallback;

    public CmdPacket() {
    }

    /**
     * Sets only cmdInfo; the callback and limit time here stay unset even when the CmdInfo carries
     * its own.
     */
    public CmdPacket(CmdInfo cmdInfo) {
        this.cmdInfo = cmdInfo;
    }

    public IBleCallback getBleTaskCallback() {
        return bleTaskCallback;
    }

    public CmdInfo getCmdInfo() {
        return cmdInfo;
    }

    public int getLimitTime() {
        return limitTime;
    }

    public Message getMessage() {
        return message;
    }

    public BleTask getPipe() {
        return pipe;
    }

    public Object getTag() {
        return tag;
    }

    public void setBleTaskCallback(IBleCallback bleTaskCallback) {
        this.bleTaskCallback = bleTaskCallback;
    }

    public void setCmdInfo(CmdInfo cmdInfo) {
        this.cmdInfo = cmdInfo;
    }

    public void setLimitTime(int limitTime) {
        this.limitTime = limitTime;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public void setPipe(BleTask pipe) {
        this.pipe = pipe;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
