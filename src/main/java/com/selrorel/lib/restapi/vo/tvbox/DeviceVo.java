/*
 * Holds one device record as mutable bean-style state with no behaviour of its own: each getter
 * returns a field as stored and each setter overwrites it, with no checks, defaults or conversion.
 * Devices form a tree in two independent ways: childDevices nests DeviceVo objects directly, while
 * parentGlobalId points upward by id. Nothing in the class keeps these two links, the counters or
 * the status strings consistent with one another, so whoever fills an instance owns that
 * consistency. Any field may be null until set.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

import java.util.List;
import java.util.Map;

public class DeviceVo extends BaseValue {

    /**
     * Fixed serialization version shared with the other value classes here; if instances are
     * serialized through the superclass, changing it makes previously written streams fail to
     * deserialize.
     */
    private static final long serialVersionUID = -1L;

    /**
     * exotic and exoticDeviceId are stored apart from id and globalId, and nothing here derives
     * any of these identifiers from another, so a record can carry any mix of them or none.
     */
    protected String exotic;

    protected String exoticDeviceId;

    protected String id;

    protected String sn;

    protected String name;

    protected String manufacturer;

    /**
     * activateStatus, runStatus and status are three unrelated strings, and registerStatus and
     * usbRunStatus further down add two more; no setter restricts their values, so any string or
     * null is accepted and callers must agree on the encoding themselves.
     */
    protected String activateStatus;

    protected String runStatus;

    protected String status;

    /**
     * Recursive list, so a device may hold children that hold further children to any depth; code
     * walking it must expect a null list as well as an empty one, since neither is replaced by a
     * default.
     */
    protected List<DeviceVo> childDevices;

    protected String brandName;

    protected String deviceTypeIcon;

    /**
     * createTime, buyTime, activateTime and produceDate are kept as plain strings and never parsed
     * here, so their format is whatever the producer wrote and comparing them as strings only
     * orders them if that format sorts lexically.
     */
    protected String createTime;

    protected String globalId;

    protected String buyTime;

    protected String activateTime;

    protected String deviceTypeName;

    protected String brandId;

    protected String type;

    /**
     * Upward link by id, separate from the childDevices list; setting one does not update the
     * other, so a child inside childDevices may carry a parentGlobalId that differs from its
     * holder's globalId.
     */
    protected String parentGlobalId;

    protected String oemCode;

    protected String regUser;

    /**
     * Stored count, not computed from childDevices: a device with two entries in childDevices can
     * still report 0 here, or null, and unboxing a null into an int throws NullPointerException.
     */
    protected Integer subDeviceNum;

    /**
     * The map passed to the setter is stored as the same object, so later changes made through
     * either reference are seen by both.
     */
    protected Map<String, String> attrMap;

    protected List<CmdSetVo> actionCmds;

    protected String cmd;

    protected String category;

    protected String produceDate;

    protected String remark;

    protected String roomLabelName;

    public String getRoomLabelName() {
        return roomLabelName;
    }

    public void setRoomLabelName(String roomLabelName) {
        this.roomLabelName = roomLabelName;
    }

    public String getExoticDeviceId() {
        return exoticDeviceId;
    }

    public void setExoticDeviceId(String exoticDeviceId) {
        this.exoticDeviceId = exoticDeviceId;
    }

    public String getUsbRunStatus() {
        return usbRunStatus;
    }

    public void setUsbRunStatus(String usbRunStatus) {
        this.usbRunStatus = usbRunStatus;
    }

    /**
     * Declared after its accessors; field position has no effect in Java, so this field behaves
     * like those at the top.
     */
    protected String usbRunStatus;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRegUser() {
        return regUser;
    }

    public void setRegUser(String regUser) {
        this.regUser = regUser;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getParentGlobalId() {
        return parentGlobalId;
    }

    public void setParentGlobalId(String parentGlobalId) {
        this.parentGlobalId = parentGlobalId;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getProduceDate() {
        return produceDate;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public Integer getSubDeviceNum() {
        return subDeviceNum;
    }

    public void setSubDeviceNum(Integer subDeviceNum) {
        this.subDeviceNum = subDeviceNum;
    }

    /**
     * roomLabel and roomLabelName are independent strings; setting one leaves the other unchanged,
     * so callers set both when a device moves rooms.
     */
    protected String roomLabel;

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

    public String getExotic() {
        return exotic;
    }

    public void setExotic(String exotic) {
        this.exotic = exotic;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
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

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * device's children directly.
     */
    public List<DeviceVo> getChildDevices() {
        return childDevices;
    }

    public void setChildDevices(List<DeviceVo> childDevices) {
        this.childDevices = childDevices;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getDeviceTypeIcon() {
        return deviceTypeIcon;
    }

    public void setDeviceTypeIcon(String deviceTypeIcon) {
        this.deviceTypeIcon = deviceTypeIcon;
    }

    public String getGlobalId() {
        return globalId;
    }

    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    public String getActivateTime() {
        return activateTime;
    }

    public void setActivateTime(String activateTime) {
        this.activateTime = activateTime;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    public String getOemCode() {
        return oemCode;
    }

    public void setOemCode(String oemCode) {
        this.oemCode = oemCode;
    }

    public Map<String, String> getAttrMap() {
        return attrMap;
    }

    public void setAttrMap(Map<String, String> attrMap) {
        this.attrMap = attrMap;
    }

    protected String familyId;

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    protected String loopValue;

    public String getLoopValue() {
        return loopValue;
    }

    public void setLoopValue(String loopValue) {
        this.loopValue = loopValue;
    }

    protected String installPosition;

    public String getInstallPosition() {
        return installPosition;
    }

    public void setInstallPosition(String installPosition) {
        this.installPosition = installPosition;
    }

    protected String parentName;

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    protected String registerStatus;

    public String getRegisterStatus() {
        return registerStatus;
    }

    public void setRegisterStatus(String registerStatus) {
        this.registerStatus = registerStatus;
    }

    protected String subType;

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    protected String repeater;

    public String getRepeater() {
        return repeater;
    }

    public void setRepeater(String repeater) {
        this.repeater = repeater;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
