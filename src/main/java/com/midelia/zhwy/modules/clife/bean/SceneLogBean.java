package com.midelia.zhwy.modules.clife.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the scene log: a time heading (the scene started or ended) or what the scene did to one
 * device.
 */
public class SceneLogBean implements MultiItemEntity {
    /**
     * Fixed at creation: the adapter picks the row layout from it, so a row cannot switch between
     * heading and device.
     */
    private final int itemType;
    private String time;
    /** Whether the scene started (a heading) or the device was switched on. */
    private boolean isOpen;
    private String deviceType;
    /** The switch text, e.g. 开关调为开机. */
    private String open;
    private String brightness;
    private String atomization;

    public SceneLogBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * setOpen is overloaded. A boolean sets the flag and a String sets the switch text;
     * setOpen(null) goes to the String one.
     */
    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getBrightness() {
        return brightness;
    }

    public void setBrightness(String brightness) {
        this.brightness = brightness;
    }

    public String getAtomization() {
        return atomization;
    }

    public void setAtomization(String atomization) {
        this.atomization = atomization;
    }
}
