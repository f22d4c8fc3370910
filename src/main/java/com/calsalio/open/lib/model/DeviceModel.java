/*
 * Carries one bound device as read-only data. No setter or constructor assigns any field, so each
 * keeps its Java default (0 or null) unless it is filled from outside the class. Only the device
 * id, MAC, name, product id and icon, type and subtype ids, online status and room name have
 * getters; the rest are held but not exposed.
 */
package com.calsalio.open.lib.model;

import java.io.Serializable;

/**
 * A device bound to the user, as the device cloud lists it.
 */
public class DeviceModel implements Serializable {
    private String deviceId;
    private String macAddress;
    private String deviceName;
    private String deviceCode;
    private int productId;
    private String productName;
    private String productIcon;
    private String productCode;
    private int deviceBrandId;
    private String deviceBrandName;
    private int deviceTypeId;
    private int deviceSubtypeId;
    private String deviceTypeName;
    private String deviceSubtypeName;
    private int moduleId;
    private int moduleType;
    private String moduleName;
    private int bindType;
    private int bindStatus;
    /** 1 online, 2 offline. */
    private int onlineStatus;
    private int share;
    /**
     * The room id is a String, unlike the numeric product, type and module ids.
     */
    private String roomId;
    private String roomName;
    private String radiocastName;
    private String bindTime;
    private int controlType;

    public String getDeviceId() {
        return deviceId;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductIcon() {
        return productIcon;
    }

    public int getDeviceTypeId() {
        return deviceTypeId;
    }

    public int getDeviceSubtypeId() {
        return deviceSubtypeId;
    }

    /**
     * Returns 0 when the record never carried a status, which is neither of the two documented
     * values, so callers must not treat anything other than 1 as online.
     */
    public int getOnlineStatus() {
        return onlineStatus;
    }

    public String getRoomName() {
        return roomName;
    }

}
