/*
 * Mutable holder for the data, udpType and usbStatus strings plus a long time, each behind a plain
 * getter and setter.
 */
package com.midelia.zhwy.vo;

public class VoiceControlResp {
    private String data;
    private long time;
    private String udpType;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getUsbStatus() {
        return usbStatus;
    }

    public void setUsbStatus(String usbStatus) {
        this.usbStatus = usbStatus;
    }

    /**
     * Declared after its accessors, which Java allows for fields; like the other strings it starts
     * as null.
     */
    private String usbStatus;

    public String getUdpType() {
        return udpType;
    }

    public void setUdpType(String udpType) {
        this.udpType = udpType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
