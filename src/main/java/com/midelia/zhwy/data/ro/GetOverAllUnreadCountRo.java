/*
 * Request for the unread message count of one user's house. It names the user by id and phone, and
 * the house by project, group and house number. Each field starts null and is sent as the caller
 * set it, with no checks here.
 */
package com.midelia.zhwy.data.ro;

/**
 * Request for the unread message count of a user's house.
 */
public class GetOverAllUnreadCountRo {
    private String userId;
    private String phone;
    private String projectId;
    private String groupId;
    /**
     * Together with projectId and groupId, this picks the house whose messages are counted.
     */
    private String houseNum;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }
}
