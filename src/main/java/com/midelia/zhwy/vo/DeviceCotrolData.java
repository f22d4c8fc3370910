/*
 * Groups the fields of one device command as plain strings: the action, the command JSON, the
 * customer's global id, and the family, house number, project and user ids. Every field has a
 * plain getter and setter and stays null until set.
 */
package com.midelia.zhwy.vo;

/**
 * A device command for the box of a family.
 */
public class DeviceCotrolData {
    private String action;
    /**
     * Kept as raw text; this class does not parse or check the JSON it holds.
     */
    private String cmdJson;
    private String custGlobalId;
    private String familyId;
    private String houseNum;
    private String projectId;
    private String userId;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getCmdJson() {
        return cmdJson;
    }

    public void setCmdJson(String cmdJson) {
        this.cmdJson = cmdJson;
    }

    public String getCustGlobalId() {
        return custGlobalId;
    }

    public void setCustGlobalId(String custGlobalId) {
        this.custGlobalId = custGlobalId;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
