/*
 * A plain bean of a device's identity, product, brand, type, module, binding, room and sharing
 * fields, each with a getter and a setter. Two extra accessors reach the brand id under another
 * name, and one extra setter writes the radiocast name, so two names can lead to one field.
 */
package com.calsalio.basic.model;

import java.io.Serializable;

/**
 * A device as the cloud lists it: identity, product, type, module and binding state.
 */
public class DeviceBean implements Serializable {
    /**
     * deviceId, macAddress and deviceCode are separate strings, and none is derived from another
     * here.
     */
    private String deviceId;
    private String macAddress;
    private String deviceName;
    private String deviceCode;
    /**
     * Numeric ids and states are ints, so any left unset read as 0, while unset string fields read
     * as null.
     */
    private int productId;
    private String productName;
    private String productIcon;
    private String productCode;
    /**
     * Written through both setDeviceBrandId and setBrandId. The later call wins, and getBrandId
     * and getDeviceBrandId always agree.
     */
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
    /**
     * bindType, bindStatus, onlineStatus, share and controlType are raw ints, and this class gives
     * no names for their values.
     */
    private int bindStatus;
    private int onlineStatus;
    private int share;
    /**
     * Unlike the product, brand, type and module ids, the room id is a string.
     */
    private String roomId;
    private String roomName;
    /**
     * Set by both setRadiocastName and setRadioCastName, which differ only in the case of one
     * letter.
     */
    private String radiocastName;
    private String userKey;
    private String protocolVersion;
    /**
     * Kept as text; nothing here parses it, so its format is whatever was set.
     */
    private String bindTime;
    private int controlType;
    /**
     * A string, like deviceId and userKey, whose format this class does not check.
     */
    private String authUserId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductIcon() {
        return productIcon;
    }

    public void setProductIcon(String productIcon) {
        this.productIcon = productIcon;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public int getDeviceBrandId() {
        return deviceBrandId;
    }

    public void setDeviceBrandId(int deviceBrandId) {
        this.deviceBrandId = deviceBrandId;
    }

    public String getDeviceBrandName() {
        return deviceBrandName;
    }

    public void setDeviceBrandName(String deviceBrandName) {
        this.deviceBrandName = deviceBrandName;
    }

    public int getDeviceTypeId() {
        return deviceTypeId;
    }

    public void setDeviceTypeId(int deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public int getDeviceSubtypeId() {
        return deviceSubtypeId;
    }

    public void setDeviceSubtypeId(int deviceSubtypeId) {
        this.deviceSubtypeId = deviceSubtypeId;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    public String getDeviceSubtypeName() {
        return deviceSubtypeName;
    }

    public void setDeviceSubtypeName(String deviceSubtypeName) {
        this.deviceSubtypeName = deviceSubtypeName;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getBindType() {
        return bindType;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public int getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRadiocastName() {
        return radiocastName;
    }

    public void setRadiocastName(String radiocastName) {
        this.radiocastName = radiocastName;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public String getBindTime() {
        return bindTime;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public int getControlType() {
        return controlType;
    }

    public void setControlType(int controlType) {
        this.controlType = controlType;
    }

    public String getAuthUserId() {
        return authUserId;
    }

    public void setAuthUserId(String authUserId) {
        this.authUserId = authUserId;
    }

    /** The brand id under its short name. */
    public int getBrandId() {
        return deviceBrandId;
    }

    /**
     * Overwrites whatever setDeviceBrandId stored, since both write deviceBrandId.
     */
    public void setBrandId(int brandId) {
        this.deviceBrandId = brandId;
    }

    /** The radiocast name as the bind code spells it. */
    public void setRadioCastName(String radioCastName) {
        this.radiocastName = radioCastName;
    }
}
