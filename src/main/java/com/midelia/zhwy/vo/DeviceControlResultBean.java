/*
 * Holds one control result as four strings: the device's global id, the operation type, the
 * operation value and the room label. Each has a plain getter and setter, and any field not filled
 * stays null, so readers should expect null.
 */
package com.midelia.zhwy.vo;

/**
 * Result of controlling a device of a room, as the box reports it.
 */
public class DeviceControlResultBean {
    private String deviceGlobalId;
    private String opType;
    private String opValue;
    private String roomLabel;

    public String getDeviceGlobalId() {
        return deviceGlobalId;
    }

    public void setDeviceGlobalId(String deviceGlobalId) {
        this.deviceGlobalId = deviceGlobalId;
    }

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public String getOpValue() {
        return opValue;
    }

    public void setOpValue(String opValue) {
        this.opValue = opValue;
    }

    public String getRoomLabel() {
        return roomLabel;
    }

    public void setRoomLabel(String roomLabel) {
        this.roomLabel = roomLabel;
    }
}
