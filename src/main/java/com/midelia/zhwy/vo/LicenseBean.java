package com.midelia.zhwy.vo;

/**
 * A licence pushed to the device.
 */
public class LicenseBean {
    /**
     * The licence is kept as one opaque string.
     */
    private String license;

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }
}
