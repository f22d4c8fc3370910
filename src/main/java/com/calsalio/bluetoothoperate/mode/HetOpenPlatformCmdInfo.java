/*
 * Extends CmdInfo with the six-byte frame header that HetOpenPlatformParser.parseCmd fills in,
 * copying it on set and get. clone narrows CmdInfo's shallow clone to this type, so a clone shares
 * the same header array.
 */
package com.calsalio.bluetoothoperate.mode;

import com.calsalio.bluetoothbase.callback.IBleCallback;

public class HetOpenPlatformCmdInfo extends CmdInfo {

    /**
     * 针对云端协议的 消息头
     */
    private byte[] header;

    public HetOpenPlatformCmdInfo() {
    }

    public HetOpenPlatformCmdInfo(IBleCallback callback) {
        super(callback);
    }

    @Override
    public HetOpenPlatformCmdInfo clone() {
        return (HetOpenPlatformCmdInfo) super.clone();
    }

    public byte[] getHeader() {
        // Throws NullPointerException when no header was set, as on commands built for sending.
        return header.clone();
    }

    public void setHeader(byte[] header) {
        this.header = header.clone();
    }

}
