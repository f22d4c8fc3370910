package com.midelia.zhwy.vo;

/**
 * The door opening password of the current project.
 */
public class OpenDoorPwd {
    private String password;
    private String projectName;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
