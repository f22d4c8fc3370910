/*
 * Holds a USB status message from the box: the message type, the USB status string and a long
 * time, with plain accessors and no logic.
 */
package com.midelia.zhwy.vo;

public class BoxUsbBean {

    /**
     * udp_type : usbStatus
     * usb_status : plug-in
     * time : 1536113854375
     */

    private String udpType;
    private String usbStatus;
    /**
     * A primitive long, so it reads 0 when never set instead of null.
     */
    private long time;

    public String getUsbStatus() {
        return usbStatus;
    }

    public void setUsbStatus(String usbStatus) {
        this.usbStatus = usbStatus;
    }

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
