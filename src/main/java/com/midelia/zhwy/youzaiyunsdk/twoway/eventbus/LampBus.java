/*
 * Holds gateway and sub-device identifiers, temperature and humidity as doubles, light and isOpen
 * as integers, and a mode string. Fields are only stored and returned, with no checks or
 * conversion.
 */
package com.midelia.zhwy.youzaiyunsdk.twoway.eventbus;

public class LampBus {
    private String gateway_uid;
    private String sonDevice_type;
    private String sonDevice_uid;
    /**
     * Numeric fields default to 0 or 0.0 when never set, so a zero cannot be told apart from a
     * missing value.
     */
    private double temperature;
    private double humidity;
    private int light;
    /**
     * Stored as an int, not a boolean, and the class places no limit on its values.
     */
    private int isOpen;
    private String mode;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getGateway_uid() {
        return gateway_uid;
    }

    public void setGateway_uid(String gateway_uid) {
        this.gateway_uid = gateway_uid;
    }

    public String getSonDevice_type() {
        return sonDevice_type;
    }

    public void setSonDevice_type(String sonDevice_type) {
        this.sonDevice_type = sonDevice_type;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public double getHumidity() {
        return humidity;
    }

    public void setHumidity(double humidity) {
        this.humidity = humidity;
    }

    public int getLight() {
        return light;
    }

    public void setLight(int light) {
        this.light = light;
    }

    public void setSonDevice_uid(String sonDevice_uid) {
        this.sonDevice_uid = sonDevice_uid;
    }

    public String getSonDevice_uid() {
        return sonDevice_uid;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getIsOpen() {
        return isOpen;
    }
}
