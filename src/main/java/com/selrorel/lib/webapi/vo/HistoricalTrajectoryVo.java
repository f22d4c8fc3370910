/*
 * Carries one string id through a plain getter and setter.
 */
package com.selrorel.lib.webapi.vo;

public class HistoricalTrajectoryVo {
    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
