/*
 * Holds a device as offered for linkage within a family: ids, room placement, statuses, attributes
 * and command sets, together with a flag string isLinkageDevice. Its accessors return and
 * overwrite fields as stored, with no checks or defaults, and the collections are kept by
 * reference. Unlike FamilyDeviceVo it has no childDevices list, so it describes a single device
 * plus the parentGlobalId pointing upward.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

import java.util.List;
import java.util.Map;

public class FamilyLinkageDeviceVo extends BaseValue {

    private static final long serialVersionUID = -1L;

    /**
     * The caller's map is kept as the same object, so changes made to it after the set are visible
     * here.
     */
    protected Map<String, String> deviceAttr;

    protected String type;

    protected String deviceId;

    protected String deviceName;

    protected String parentGlobalId;

    protected String deviceOnOrOffStatus;

    protected String deviceGlobalId;

    protected String roomLabelName;

    public String getRoomLabelName() {
        return roomLabelName;
    }

    public void setRoomLabelName(String roomLabelName) {
        this.roomLabelName = roomLabelName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Declared after its accessors; field order has no effect in Java.
     */
    protected String icon;

    protected String familyId;

    protected String roomLabel;

    protected List<CmdSetVo> actionCmds;

    protected String brandId;

    /**
     * A string rather than a boolean, so its values are whatever producer and consumer agree on;
     * under JavaBeans naming the getter getIsLinkageDevice exposes a property called
     * isLinkageDevice, not linkageDevice.
     */
    protected String isLinkageDevice;

    protected String activateStatus;

    protected String runStatus;

    public Map<String, String> getDeviceAttr() {
        return deviceAttr;
    }

    public void setDeviceAttr(Map<String, String> deviceAttr) {
        this.deviceAttr = deviceAttr;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getParentGlobalId() {
        return parentGlobalId;
    }

    public void setParentGlobalId(String parentGlobalId) {
        this.parentGlobalId = parentGlobalId;
    }

    /**
     * deviceOnOrOffStatus, activateStatus and runStatus are set independently, and nothing here
     * reconciles them.
     */
    public String getDeviceOnOrOffStatus() {
        return deviceOnOrOffStatus;
    }

    public void setDeviceOnOrOffStatus(String deviceOnOrOffStatus) {
        this.deviceOnOrOffStatus = deviceOnOrOffStatus;
    }

    public String getDeviceGlobalId() {
        return deviceGlobalId;
    }

    public void setDeviceGlobalId(String deviceGlobalId) {
        this.deviceGlobalId = deviceGlobalId;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getRoomLabel() {
        return roomLabel;
    }

    public void setRoomLabel(String roomLabel) {
        this.roomLabel = roomLabel;
    }

    public List<CmdSetVo> getActionCmds() {
        return actionCmds;
    }

    public void setActionCmds(List<CmdSetVo> actionCmds) {
        this.actionCmds = actionCmds;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getIsLinkageDevice() {
        return isLinkageDevice;
    }

    public void setIsLinkageDevice(String isLinkageDevice) {
        this.isLinkageDevice = isLinkageDevice;
    }

    public String getActivateStatus() {
        return activateStatus;
    }

    public void setActivateStatus(String activateStatus) {
        this.activateStatus = activateStatus;
    }

    public String getRunStatus() {
        return runStatus;
    }

    public void setRunStatus(String runStatus) {
        this.runStatus = runStatus;
    }
}
