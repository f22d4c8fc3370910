/*
 * Carries a box's global id and three status strings: one for its wifi socket, one for its USB
 * port and one for the box as a whole. Each getter returns one field and each setter replaces it.
 * There is no validation and no default value, so a field that was never set reads as null.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class BoxRunStatusVo extends BaseValue {
    private static final long serialVersionUID = -1L;
    //盒子全局id
    protected String boxGlobalId;
    //wifi插口状态
    protected String wifiSocketStatus;
    //usb插口状态
    protected String usbStatus;
    //盒子运行状态
    protected String boxStatus;

    public String getBoxGlobalId() {
        return boxGlobalId;
    }

    public void setBoxGlobalId(String boxGlobalId) {
        this.boxGlobalId = boxGlobalId;
    }

    public String getWifiSocketStatus() {
        return wifiSocketStatus;
    }

    public void setWifiSocketStatus(String wifiSocketStatus) {
        this.wifiSocketStatus = wifiSocketStatus;
    }

    public String getUsbStatus() {
        return usbStatus;
    }

    public void setUsbStatus(String usbStatus) {
        this.usbStatus = usbStatus;
    }

    public String getBoxStatus() {
        return boxStatus;
    }

    public void setBoxStatus(String boxStatus) {
        this.boxStatus = boxStatus;
    }
}
