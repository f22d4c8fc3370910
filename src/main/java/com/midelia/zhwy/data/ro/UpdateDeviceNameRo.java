/*
 * Request to rename a device: globalId picks the device and deviceName is its new name.
 */
package com.midelia.zhwy.data.ro;

/**
 * Request to rename a device.
 */
public class UpdateDeviceNameRo {
    private String globalId;
    private String deviceName;

    public String getGlobalId() {
        return globalId;
    }

    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
