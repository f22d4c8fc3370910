/*
 * Holds one device as seen within a family, as mutable bean-style state whose getters return
 * fields as stored and whose setters overwrite them without checks. Like DeviceVo it nests
 * children directly through childDevices and also points upward by parentGlobalId, but the field
 * set differs, for example deviceAttr in place of attrMap and deviceId and deviceName in place of
 * id and name. Nothing in the shown code converts between the two classes, and nothing keeps
 * counts, statuses or signal values in step with one another. Any field may be null until set.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

import java.util.List;
import java.util.Map;

public class FamilyDeviceVo extends BaseValue {

    /**
     * Same fixed serialization version as the other value classes; if the superclass makes
     * instances serializable, changing it breaks reading of earlier streams.
     */
    private static final long serialVersionUID = -1L;

    protected String deviceId;

    protected String deviceName;

    protected String parentGlobalId;

    protected String mac;

    /**
     * Recursive tree of the same type; children are stored by reference, and a null list and an
     * empty list are both possible, so traversals must handle each.
     */
    protected List<FamilyDeviceVo> childDevices;

    protected String icon;

    protected String version;

    /**
     * deviceOnOrOffStatus is one of several separate status strings, alongside status, runStatus,
     * activateStatus, registerStatus, usbStatus and boxStatus; none is derived from another, and
     * each setter accepts any string or null.
     */
    protected String deviceOnOrOffStatus;

    protected String deviceGlobalId;

    protected String familyId;

    protected String roomLabel;

    protected String roomLabelName;

    public String getRoomLabelName() {
        return roomLabelName;
    }

    public void setRoomLabelName(String roomLabelName) {
        this.roomLabelName = roomLabelName;
    }

    /**
     * The list handed to the setter is stored as is, so mutating it afterwards, or mutating the
     * list a getter returned, changes this object.
     */
    protected List<CmdSetVo> actionCmds;

    protected String brandId;

    protected String brandName;

    protected String type;

    protected String status;

    protected String activateStatus;

    protected String activateTime;

    protected String produceDate;

    public String getLastUseTime() {
        return lastUseTime;
    }

    public void setLastUseTime(String lastUseTime) {
        this.lastUseTime = lastUseTime;
    }

    /**
     * Declared after its accessors, which is legal in Java and changes nothing about how the field
     * behaves.
     */
    protected String lastUseTime;

    protected String manufacturer;

    protected String runStatus;

    protected String loopValue;

    /**
     * Same reference semantics as the other collections: the setter keeps the caller's map and the
     * getter returns that same map, not a copy.
     */
    protected Map<String, String> deviceAttr;

    /**
     * Kept as a string, while signalIntensityLevel below is a nullable Integer; neither is
     * computed from the other, so a record may have one set, both or neither, and they may
     * disagree.
     */
    protected String signalIntensity;

    public String getSignalIntensity() {
        return signalIntensity;
    }

    public void setSignalIntensity(String signalIntensity) {
        this.signalIntensity = signalIntensity;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    protected String authTime;

    /**
     * Stored count with no link to childDevices.size(): a record with three children may still
     * hold null or any other number here, and unboxing null into int throws NullPointerException.
     */
    protected Integer subDeviceNum;

    protected String usbStatus;

    public String getAuthTime() {
        return authTime;
    }

    public void setAuthTime(String authTime) {
        this.authTime = authTime;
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

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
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

    public String getRoomLabel() {
        return roomLabel;
    }

    public void setRoomLabel(String roomLabel) {
        this.roomLabel = roomLabel;
    }

    public String getUsbStatus() {
        return usbStatus;
    }

    public void setUsbStatus(String usbStatus) {
        this.usbStatus = usbStatus;
    }

    public List<CmdSetVo> getActionCmds() {
        return actionCmds;
    }

    public void setActionCmds(List<CmdSetVo> actionCmds) {
        this.actionCmds = actionCmds;
    }

    public String getHouseholderName() {
        return householderName;
    }

    public void setHouseholderName(String householderName) {
        this.householderName = householderName;
    }

    /**
     * householderName and, further down, householderMobile are stored exactly as given, with no
     * formatting or validation.
     */
    protected String householderName;

    protected String sn;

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
     * Returns the stored map itself, so a caller that puts or removes entries edits this device's
     * attributes directly.
     */
    public Map<String, String> getDeviceAttr() {
        return deviceAttr;
    }

    public void setDeviceAttr(Map<String, String> deviceAttr) {
        this.deviceAttr = deviceAttr;
    }

    public List<FamilyDeviceVo> getChildDevices() {
        return childDevices;
    }

    public void setChildDevices(List<FamilyDeviceVo> childDevices) {
        this.childDevices = childDevices;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getActivateTime() {
        return activateTime;
    }

    public void setActivateTime(String activateTime) {
        this.activateTime = activateTime;
    }

    public String getElectricity() {
        return electricity;
    }

    public void setElectricity(String electricity) {
        this.electricity = electricity;
    }

    protected String electricity;

    protected Integer signalIntensityLevel;

    public Integer getSignalIntensityLevel() {
        return signalIntensityLevel;
    }

    public void setSignalIntensityLevel(Integer signalIntensityLevel) {
        this.signalIntensityLevel = signalIntensityLevel;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getBoxStatus() {
        return boxStatus;
    }

    public void setBoxStatus(String boxStatus) {
        this.boxStatus = boxStatus;
    }

    protected String boxStatus;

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

    public String getLoopValue() {
        return loopValue;
    }

    public void setLoopValue(String loopValue) {
        this.loopValue = loopValue;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    protected String registerStatus;

    public String getRegisterStatus() {
        return registerStatus;
    }

    public void setRegisterStatus(String registerStatus) {
        this.registerStatus = registerStatus;
    }

    protected String householderMobile;

    public String getHouseholderMobile() {
        return householderMobile;
    }

    public void setHouseholderMobile(String householderMobile) {
        this.householderMobile = householderMobile;
    }

    protected String subType;

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    protected String cmd;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    /**
     * ctrlPriv and linkageDevice are free-form strings; no setter checks or restricts their
     * values.
     */
    protected String ctrlPriv;

    protected String linkageDevice;

    public String getLinkageDevice() {
        return linkageDevice;
    }

    public void setLinkageDevice(String linkageDevice) {
        this.linkageDevice = linkageDevice;
    }

    public String getCtrlPriv() {
        return ctrlPriv;
    }

    public void setCtrlPriv(String ctrlPriv) {
        this.ctrlPriv = ctrlPriv;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
