/*
 * Request naming, by its id, the project to fetch.
 */
package com.midelia.zhwy.data.ro;

/**
 * Request for a project.
 */
public class GetProjectRo {
    private String projectId;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
