/*
 * Request body for one feedback message, with the sender's name, mobile, project code and house
 * number. It is a plain holder: every field starts null and no setter checks its value.
 */
package com.midelia.zhwy.data.ro;

/**
 * A user's feedback.
 */
public class CreateUserFeedbackRo {
    private String userName;
    private String mobile;
    private String projectCode;
    private String houseNum;
    /**
     * The feedback text itself; the other four fields only identify the sender and their house.
     */
    private String content;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
