/*
 * Holds one map position: latitude and longitude as doubles plus a precise address and a rough
 * address, with plain accessors.
 */
package com.midelia.zhwy.vo;

/**
 * <p>
 * 功能：地图定位
 * <p>
 */

public class LocationBean {
    /**
     * These are primitive doubles, so an unset position reads 0.0, 0.0 and cannot be told apart
     * from a real point at those coordinates.
     */
    private double latitude;//纬度
    private double longitude;//经度
    private String detailAddr;//精确地址
    private String sematicDescription;//模糊地址


    public void setSematicDescription(String sematicDescription) {
        this.sematicDescription = sematicDescription;
    }

    public void setDetailAddr(String detailAddr) {
        this.detailAddr = detailAddr;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getSematicDescription() {
        return sematicDescription;

    }

    public double getLongitude() {
        return longitude;
    }

    public String getDetailAddr() {
        return detailAddr;
    }

    public double getLatitude() {
        return latitude;
    }
}
