package com.calsalio.open.lib.model.message;

import java.io.Serializable;

/**
 * A device and its product, as a message names it.
 */
public class DeviceDetailBean implements Serializable {
    private String deviceId;
    private String deviceName;
    private String macAddress;
    private int productId;
    private String productName;
    private String productIcon;
    private int deviceTypeId;
    private int deviceSubtypeId;
    /**
     * This bean has no accessors; the fields are carried, never read, by the class.
     */
    private int onlineStatus;
}
