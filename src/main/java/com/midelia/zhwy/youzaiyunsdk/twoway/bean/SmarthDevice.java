package com.midelia.zhwy.youzaiyunsdk.twoway.bean;

import java.io.Serializable;

/**
 * A device of the XLink cloud as a screen keeps it: its uid, the password a subscription gives, its
 * name, its state (0 offline, 1 connecting, 2 online, 3 wrong password) and its device type.
 */
public class SmarthDevice implements Serializable {
    private String product_uid;
    private String product_pass;
    private String product_name;
    private int state;
    private int deviceType;

    /**
     * uid, password and name are fixed here; only state and device type change later.
     */
    public SmarthDevice(String product_uid, String product_pass, String product_name, int state, int deviceType) {
        this.product_uid = product_uid;
        this.product_pass = product_pass;
        this.product_name = product_name;
        this.state = state;
        this.deviceType = deviceType;
    }

    public String getProduct_uid() {
        return product_uid;
    }

    public String getProduct_pass() {
        return product_pass;
    }

    public String getProduct_name() {
        return product_name;
    }

    public int getState() {
        return state;
    }

    /**
     * Any int is kept; only 0 to 3 have the meanings listed above.
     */
    public void setState(int state) {
        this.state = state;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
