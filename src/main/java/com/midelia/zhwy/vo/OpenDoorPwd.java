/*
 * Holds a project's id and name with its door password, as three strings with getters and setters.
 */
package com.midelia.zhwy.vo;

/**
 * The door opening password of the current project.
 */
public class OpenDoorPwd {
    private String projectId;
    private String password;
    private String projectName;

    public OpenDoorPwd() {
    }

    /**
     * Arguments come as id, name, password, which is not field order: new OpenDoorPwd("p1",
     * "Gate", "1234") stores password 1234 and name Gate.
     */
    public OpenDoorPwd(String projectId, String projectName, String password) {
        this.projectId = projectId;
        this.projectName = projectName;
        this.password = password;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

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
