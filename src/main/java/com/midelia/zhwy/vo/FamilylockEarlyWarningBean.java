/*
 * Holds one family lock warning push: the alarm type, an action code, the device name, the house
 * number, the community, the family id, a command JSON string and a global device id. It carries
 * the same six fields as AirControlWarnBean, adds action and cmdJson, and has only plain
 * accessors.
 */
package com.midelia.zhwy.vo;

public class FamilylockEarlyWarningBean {

    private String alarmType;
    /**
     * Action is a String code; compare it as text, not as a number.
     */
    private String action; //推送行为 0 关闭设备 1报警 2取消报警
    private String deviceName ;
    private String houseNum ;
    private String community ;
    private String familyId ;
    /**
     * cmdJson is kept as raw text; the bean neither parses it nor checks that it is valid JSON.
     */
    private String cmdJson;
    private String deviceGlobalId ;

    public String getDeviceGlobalId() {
        return deviceGlobalId;
    }

    public void setDeviceGlobalId(String deviceGlobalId) {
        this.deviceGlobalId = deviceGlobalId;
    }

    public String getCommunity() {
        return community;
    }

    public String getCmdJson() {
        return cmdJson;
    }

    public void setCmdJson(String cmdJson) {
        this.cmdJson = cmdJson;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setCommunity(String community) {
        this.community = community;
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


    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }


}
