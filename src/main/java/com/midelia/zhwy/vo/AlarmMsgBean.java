package com.midelia.zhwy.vo;

/**
 * Alarm message of a push: the home it comes from and its kind.
 */
public class AlarmMsgBean {
    private String homeName;
    /**
     * Kept as plain text; no set of kinds is checked here.
     */
    private String type;

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
