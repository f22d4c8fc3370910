/*
 * Carries seven strings (ProjectId, HouseNum, FamilyId, CmdJson, Action, UserId and CustGlobalId)
 * through getters and setters; only the implicit constructor exists, so all start null.
 */
package com.midelia.zhwy.data.ro;

public class SendCommandToBoxRo {
    /**
     * Field names start with a capital letter while setter parameters start lowercase, such as
     * projectId, so no parameter shadows its field and each assignment needs no this prefix.
     */
    String ProjectId;
    String HouseNum;
    String FamilyId;
    String CmdJson;
    String Action;
    String UserId;

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    public String getHouseNum() {
        return HouseNum;
    }

    public void setHouseNum(String houseNum) {
        HouseNum = houseNum;
    }

    public String getFamilyId() {
        return FamilyId;
    }

    public void setFamilyId(String familyId) {
        FamilyId = familyId;
    }

    public String getCmdJson() {
        return CmdJson;
    }

    public void setCmdJson(String cmdJson) {
        CmdJson = cmdJson;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getCustGlobalId() {
        return CustGlobalId;
    }

    public void setCustGlobalId(String custGlobalId) {
        CustGlobalId = custGlobalId;
    }

    String CustGlobalId;
}
