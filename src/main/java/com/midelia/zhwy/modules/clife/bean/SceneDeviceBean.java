package com.midelia.zhwy.modules.clife.bean;

/**
 * A device shown in the scene: its kind (SLEEP_DETECTOR, SMART_LIGHTS, ...), its name and whether it
 * is online.
 */
public class SceneDeviceBean {
    private String type;
    private String name;
    /**
     * False until set, so a device counts as offline unless the data says otherwise.
     */
    private boolean online;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}
