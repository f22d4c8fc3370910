/*
 * Holds one product description: numeric ids for the product, device type and subtype, module type
 * and module id, plus the product name, guide url and radiocast name as strings. Plain getters and
 * setters only.
 */
package com.midelia.zhwy.vo;

/**
 * A product of the device cloud, as a QR code names it.
 */
public class HetProductModel {
    /**
     * The int fields start at 0 and the String fields at null, so a 0 id here can mean the value
     * was never set.
     */
    private int productId;
    private String productName;
    private int deviceTypeId;
    private int deviceSubtypeId;
    private int moduleType;
    private int moduleId;
    /**
     * Stored as given; nothing here checks that it is a well-formed url.
     */
    private String guideUrl;
    private String radiocastName;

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

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getGuideUrl() {
        return guideUrl;
    }

    public void setGuideUrl(String guideUrl) {
        this.guideUrl = guideUrl;
    }

    public String getRadiocastName() {
        return radiocastName;
    }

    public void setRadiocastName(String radiocastName) {
        this.radiocastName = radiocastName;
    }
}
