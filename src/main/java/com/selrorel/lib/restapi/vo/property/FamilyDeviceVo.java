/*
 * Holds one device record as a mutable bean. Every field is protected and reached through a plain
 * getter and setter pair, with no validation, conversion or computed values. Nearly all values are
 * strings, so times, dates and statuses keep whatever text the caller stores. Records nest through
 * childDevices, a list of this same type, so one record can describe a device together with its
 * sub-devices to any depth. State lives only in the fields, calls may come in any order, and any
 * field never set reads back as null.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

import java.util.List;
import java.util.Map;

public class FamilyDeviceVo extends BaseValue {

    /**
     * Fixed serialization version identifier. Java serialization compares it with the value
     * recorded in a stream and rejects a mismatch, so changing it stops earlier serialized
     * instances from being read back.
     */
    private static final long serialVersionUID = -1L;

    protected String deviceId;
    protected String deviceName;
    protected String parentGlobalId;
    protected String type;
    /**
     * Sub-device count stored apart from childDevices. Nothing here updates it when that list
     * changes, so the two can disagree. It is an Integer rather than an int, so null means unset,
     * and unboxing a null value to int throws NullPointerException.
     */
    protected Integer subDeviceNum;
    protected String runStatus;
    protected String status;
    protected String roomLabel;
    protected String roomLabelName;
    protected String usbStatus;
    protected String mac;
    protected String sn;
    protected String activateStatus;
    protected String signalIntensity; //信号强度
    protected String registerStatus;//注册状态
    protected String lastUseTime; //最新使用时间
    /**
     * Numeric level kept beside the text signalIntensity. Neither value is computed from the
     * other, so a caller that sets one must also set the other for them to agree. It is null when
     * unset.
     */
    protected Integer signalIntensityLevel;

    protected String icon;
    protected String manufacturer;
    protected String version;
    protected String authTime;
    protected String produceDate;

    /**
     * The list reference is stored and returned as given, not copied. Adding to the list obtained
     * from getActionCmds therefore changes this object's contents.
     */
    protected List<CmdSetVo> actionCmds;

    protected String householderName;
    protected String householderMobile;
    /**
     * Free-form string attributes. The map passed to setDeviceAttr is kept by reference, so later
     * edits made through either reference show up in both.
     */
    protected Map<String, String> deviceAttr;
    /**
     * Child records of the same type, which build a tree of devices. Code that walks this tree
     * recursively must handle a null list at any level. Nothing in the class keeps a record out of
     * its own subtree, so such a walk relies on whoever fills the lists.
     */
    protected List<FamilyDeviceVo> childDevices;
    protected String brandName;
    protected String activateTime;
    protected String electricity;
    protected String boxStatus;
    protected String deviceOnOrOffStatus;
    /**
     * No identifier here is derived from another. deviceId, deviceGlobalId and parentGlobalId are
     * each set on their own, and any link from a child's parentGlobalId to its parent is left to
     * the code that fills the records.
     */
    protected String deviceGlobalId;
    protected String familyId;
    protected String loopValue;
    protected String brandId;
    protected String subType;
    protected String cmd;
    protected String linkageDevice;
    protected String ctrlPriv;

    public String getRoomLabelName() {
        return roomLabelName;
    }

    public void setRoomLabelName(String roomLabelName) {
        this.roomLabelName = roomLabelName;
    }

    public String getLastUseTime() {
        return lastUseTime;
    }

    public void setLastUseTime(String lastUseTime) {
        this.lastUseTime = lastUseTime;
    }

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

    /**
     * Returns the count exactly as set, possibly null; it does not count childDevices.
     */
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

    /**
     * Returns the live list, or null if it was never set.
     */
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

    public Map<String, String> getDeviceAttr() {
        return deviceAttr;
    }

    public void setDeviceAttr(Map<String, String> deviceAttr) {
        this.deviceAttr = deviceAttr;
    }

    /**
     * Returns the stored list itself, or null when no children were set. An empty list and null
     * are kept distinct.
     */
    public List<FamilyDeviceVo> getChildDevices() {
        return childDevices;
    }

    /**
     * Replaces the whole child list by reference; passing null clears it.
     */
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

    /**
     * Returns null when unset, so callers comparing levels numerically must check for null before
     * unboxing.
     */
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

    public String getRegisterStatus() {
        return registerStatus;
    }

    public void setRegisterStatus(String registerStatus) {
        this.registerStatus = registerStatus;
    }

    public String getHouseholderMobile() {
        return householderMobile;
    }

    public void setHouseholderMobile(String householderMobile) {
        this.householderMobile = householderMobile;
    }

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

    /**
     * status and runStatus are separate fields with no shared value; setting one leaves the other
     * unchanged.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
