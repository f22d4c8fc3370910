package com.calsalio.bluetoothoperate.assemble;

/**
 * What every command packet carries besides its header: the data area and the check code.
 */
public abstract class BaseCmdAssemble {
    protected byte[] data;
    protected byte checkCode;

    public void setData(byte[] data) {
        // Keeps a copy, so later changes to the caller's array do not alter the packet.
        this.data = data == null ? null : data.clone();
    }

    public byte getCheckCode() {
        return checkCode;
    }
}
