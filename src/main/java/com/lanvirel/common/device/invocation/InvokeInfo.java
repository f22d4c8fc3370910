package com.lanvirel.common.device.invocation;

import com.lanvirel.common.device.ConnectionInfo;

/**
 * Addressing of one call to a device: its id, the parent's id for a sub-device, its model, its
 * LAN token and where it sits on the LAN.
 */
public class InvokeInfo {
    private String deviceId;
    /**
     * Set only for a sub-device, which is reached through its parent.
     */
    private String parentDeviceId;
    private String model;
    private String token;
    private ConnectionInfo connectionInfo;

    /**
     * Every value is fixed here, since the class has no setters.
     */
    public InvokeInfo(String deviceId, String parentDeviceId, String model, String token, ConnectionInfo connectionInfo) {
        this.deviceId = deviceId;
        this.parentDeviceId = parentDeviceId;
        this.model = model;
        this.token = token;
        this.connectionInfo = connectionInfo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getParentDeviceId() {
        return parentDeviceId;
    }

    public String getModel() {
        return model;
    }

    public String getToken() {
        return token;
    }

    public ConnectionInfo getConnectionInfo() {
        return connectionInfo;
    }
}
