/*
 * Describes one product offered under a device sub-type. It has ten fields and no setters; every
 * field except deviceSubtypeName has a getter.
 */
package com.calsalio.open.lib.model;

import java.io.Serializable;

/**
 * A product of a device sub-type, with how it is bound (moduleType 1 Wi-Fi, 2 Bluetooth) and its guide page.
 */
public class DeviceSubModel implements Serializable {
    private int productId;
    private String productName;
    private String productIcon;
    private int deviceTypeId;
    private int deviceSubtypeId;
    private String deviceSubtypeName;
    private int moduleId;
    /**
     * Not checked here: it is 0 when absent, and any value besides 1 or 2 reaches getModuleType
     * unchanged.
     */
    private int moduleType;
    private String radiocastName;
    private String guideUrl;

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getDeviceTypeId() {
        return deviceTypeId;
    }

    public int getDeviceSubtypeId() {
        return deviceSubtypeId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public int getModuleType() {
        return moduleType;
    }

    public String getRadiocastName() {
        return radiocastName;
    }

    public String getGuideUrl() {
        return guideUrl;
    }

    public String getProductIcon() {
        return productIcon;
    }
}
