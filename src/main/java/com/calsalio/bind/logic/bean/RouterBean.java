/*
 * Read-only carrier of a device's type, subtype, product id and MAC address. It has no setters, so
 * the fields hold 0 or null unless assigned from outside.
 */
package com.calsalio.bind.logic.bean;

import java.io.Serializable;

/**
 * 网关或授权接口返回的设备：类型、小类、产品和mac
 */
public class RouterBean implements Serializable {
    private int deviceTypeId;
    private int deviceSubtypeId;
    private int productId;
    private String deviceMacAddr;

    public int getDeviceTypeId() {
        return deviceTypeId;
    }

    public int getDeviceSubtypeId() {
        return deviceSubtypeId;
    }

    public int getProductId() {
        return productId;
    }

    public String getDeviceMacAddr() {
        return deviceMacAddr;
    }
}
