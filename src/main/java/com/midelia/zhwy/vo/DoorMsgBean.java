/*
 * Holds the details of one door-access device: device serial numbers, camera and guard brand
 * codes, a photo, the house number and the project id. Every member is a plain accessor, and the
 * class is Serializable.
 */
package com.midelia.zhwy.vo;

import java.io.Serializable;

public class DoorMsgBean implements Serializable {
    /**
     * devicesn starts as null while guardDeviceId starts as an empty string, though their comments
     * describe the same kind of value. A caller checking for a missing id must treat both null and
     * empty as missing.
     */
    private String devicesn;//已对接门禁时传设备sn即可。否则传生成唯一设备id
    private String guardDeviceId = "";//已对接门禁时传设备sn即可。否则传生成唯一设备id
    /**
     * These four fields start as empty strings, so their getters return "" when the setter was
     * never called; passing null to a setter still stores null.
     */
    private String camerasn = "";
    private String cameraBrandCode = "";
    private String guardBrandCode = "";
    private String photo = "";
    /**
     * houseNum and projectId have no initial value and stay null until set.
     */
    private String houseNum;
    private String projectId;


    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public String getDevicesn() {
        return devicesn;
    }

    public void setDevicesn(String devicesn) {
        this.devicesn = devicesn;
    }

    public String getGuardDeviceId() {
        return guardDeviceId;
    }

    public void setGuardDeviceId(String guardDeviceId) {
        this.guardDeviceId = guardDeviceId;
    }

    public String getCamerasn() {
        return camerasn;
    }

    public void setCamerasn(String camerasn) {
        this.camerasn = camerasn;
    }

    public String getCameraBrandCode() {
        return cameraBrandCode;
    }

    public void setCameraBrandCode(String cameraBrandCode) {
        this.cameraBrandCode = cameraBrandCode;
    }

    public String getGuardBrandCode() {
        return guardBrandCode;
    }

    public void setGuardBrandCode(String guardBrandCode) {
        this.guardBrandCode = guardBrandCode;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
