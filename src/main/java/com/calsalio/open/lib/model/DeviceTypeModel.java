/*
 * Holds one catalogue entry as an id, a name and an icon string, each with a getter and no setter.
 */
package com.calsalio.open.lib.model;

import java.io.Serializable;

/**
 * A device type of the device cloud's catalogue.
 */
public class DeviceTypeModel implements Serializable {
    private int deviceTypeId;
    private String deviceTypeName;
    private String deviceTypeIcon;

    public int getDeviceTypeId() {
        return deviceTypeId;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public String getDeviceTypeIcon() {
        return deviceTypeIcon;
    }
}
