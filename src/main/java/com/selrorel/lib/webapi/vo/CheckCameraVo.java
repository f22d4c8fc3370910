/*
 * Plain holder of six strings, filled through setters and read through getters, with no checks or
 * defaults. The fields have package access, so code in this package can also set them directly.
 */
package com.selrorel.lib.webapi.vo;

/**
 * Data of the page's checkCamera call: the camera (sn, name, global id, brand), its family and the command.
 */
public class CheckCameraVo {
    /**
     * Every field here starts null and keeps whatever text the caller sets, including empty
     * strings.
     */
    String sn;
    String deviceName;
    String deviceGlobalId;
    String brandId;
    String familyId;
    String cmd;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceGlobalId() {
        return deviceGlobalId;
    }

    public void setDeviceGlobalId(String deviceGlobalId) {
        this.deviceGlobalId = deviceGlobalId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    /**
     * String concatenation turns a null field into the text null, so an unset cmd prints as
     * cmd='null' and does not throw.
     */
    @Override
    public String toString() {
        return "CheckCameraVo{sn='" + sn + "', deviceName='" + deviceName + "', deviceGlobalId='" + deviceGlobalId
                + "', brandId='" + brandId + "', familyId='" + familyId + "', cmd='" + cmd + "'}";
    }
}
