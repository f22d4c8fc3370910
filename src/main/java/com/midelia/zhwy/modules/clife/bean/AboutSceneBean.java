package com.midelia.zhwy.modules.clife.bean;

/**
 * One scene row of the "about scenes" list: the device it acts on and what it does.
 */
public class AboutSceneBean {
    /**
     * Both stay null until set; the row shows whatever text they hold.
     */
    private String deviceName;
    private String action;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
