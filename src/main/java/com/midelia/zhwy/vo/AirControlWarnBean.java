/*
 * Holds one air-box alarm message as six String fields with getters and setters and no other
 * logic. Nothing is checked or converted, so each field stays null until its setter runs and then
 * returns exactly what was passed.
 */
package com.midelia.zhwy.vo;

/**
 * <p>
 * 功能：空气盒子报警信息
 * <p>
 */

public class AirControlWarnBean {
    /**
     * Alarm type is kept as given; the class does not check it against any set of values.
     */
    private String alarmType;
    private String deviceName ;
    private String houseNum ;
    private String community ;
    private String familyId ;
    /**
     * The global device id is stored apart from deviceName and familyId; the class never links or
     * compares them.
     */
    private String deviceGlobalId ;
    /**
     * 报警类型
     */
    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    /**
     * 设备名字
     */
    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getDeviceGlobalId() {
        return deviceGlobalId;
    }

    public void setDeviceGlobalId(String deviceGlobalId) {
        this.deviceGlobalId = deviceGlobalId;
    }
}
