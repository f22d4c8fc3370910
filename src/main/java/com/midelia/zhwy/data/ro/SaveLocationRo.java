/*
 * Request body reporting a user's position against their mobile number.
 */
package com.midelia.zhwy.data.ro;

/**
 * A user's location.
 */
public class SaveLocationRo {
    private String mobile;
    /**
     * Longitude and latitude are kept as strings, so they go out in whatever format the caller
     * wrote them.
     */
    private String longitude;
    private String latitude;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
