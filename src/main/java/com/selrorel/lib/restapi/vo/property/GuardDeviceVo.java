/*
 * Holds one device record as a mutable bean. Each protected field is reached through a plain
 * getter and setter, with no validation, defaults or computed values. Most values are strings,
 * including every date and time, so their format is whatever the caller stores. Sub-devices are
 * held as a list of DeviceVo rather than of this class, extra attributes go in a string map, and
 * commands go in a list of CmdSetVo. Fields may be set in any order, and anything unset reads back
 * as null.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

import java.util.List;
import java.util.Map;

public class GuardDeviceVo extends BaseValue {

    /**
     * Fixed serialization version identifier. Java serialization rejects a stream whose recorded
     * value differs, so changing it stops earlier serialized instances from being read back.
     */
    private static final long serialVersionUID = -1L;

    /**
     * id is separate from globalId, deviceGlobalId, cameraId and exoticDeviceId. None of them is
     * derived from another, so each must be filled on its own.
     */
    protected String id;
    protected String name;
    protected String guardType;
    protected String category;
    protected String deviceType;
    protected String brandId;
    protected String brandName;
    protected String deviceTypeName;
    protected String deviceTypeIcon;
    protected String activateStatus;
    protected String activateTime;
    protected String buildingId;
    protected String cameraPosition;
    protected String manufacturer;
    protected String runStatus;

    /**
     * exotic is stored as text, not as a boolean. exoticDeviceId, declared further down, is set
     * independently of it.
     */
    protected String exotic;
    protected String installPosition;
    protected String positionId;
    protected String positionName;
    protected String globalId;
    protected String sn;
    /**
     * Progress is stored as text, so a reader wanting a number must parse it and must handle a
     * null or non-numeric value.
     */
    protected String progressbar;
    protected String produceDate;
    /**
     * buyDate and buyTime, like produceDate and warrantyDate, are unchecked strings. Nothing here
     * checks their order, for example whether warrantyDate falls after buyDate.
     */
    protected String buyDate;
    protected String repeater;
    /**
     * cameraSn is kept apart from sn and cameraId; setting one never fills the others.
     */
    protected String cameraSn;
    protected String qrCodeUrl;
    /**
     * status, runStatus, usbRunStatus and updateStatus are independent text fields; setting one
     * never changes another.
     */
    protected String status;
    protected String createTime;
    protected String buyTime;
    /**
     * attrMap is kept by reference, so the map given to setAttrMap and the one getAttrMap returns
     * are the same object.
     */
    protected Map<String, String> attrMap;
    protected String warrantyDate;
    protected String version;

    protected String remark;

    /**
     * Action command list, stored and returned by reference with no copy.
     */
    protected List<CmdSetVo> actionCmds;

    protected String cmd;
    protected String subType;
    protected String registerStatus;

    /**
     * Child records are typed DeviceVo, not this class. subDeviceNum is a separate count that is
     * not kept in step with the size of this list.
     */
    protected List<DeviceVo> childDevices;
    protected String parentGlobalId;
    protected String parentName;
    protected String projectId;
    protected String projectName;
    /**
     * Integer, so null means unset; unboxing a null value to int throws NullPointerException.
     */
    protected Integer subDeviceNum;
    protected String usbRunStatus;
    protected String cameraId;
    protected String roomLabel;
    protected String roomLabelName;
    /**
     * Stored as the given text. The class never compares it with a clock, so whether it is recent
     * must be judged by the reader.
     */
    protected String heartTime;
    protected String guardNum;
    protected String cameraType;
    protected String loopValue;
    protected String familyId;
    protected String deviceGlobalId;
    protected String oemCode;

    /**
     * guardName and type sit beside name, guardType and deviceType with no copying between them;
     * setting one leaves the others untouched.
     */
    protected String guardName;
    protected String type;
    protected String updateStatus;
    protected String producerTel;
    protected String exoticDeviceId;

    /**
     * roomLabelName is not looked up from roomLabel; both must be set for a record to carry a room
     * name.
     */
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGuardName() {
        return guardName;
    }

    public void setGuardName(String guardName) {
        this.guardName = guardName;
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

    public List<CmdSetVo> getActionCmds() {
        return actionCmds;
    }

    public void setActionCmds(List<CmdSetVo> actionCmds) {
        this.actionCmds = actionCmds;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActivateStatus() {
        return activateStatus;
    }

    public void setActivateStatus(String activateStatus) {
        this.activateStatus = activateStatus;
    }

    public String getGuardType() {
        return guardType;
    }

    public void setGuardType(String guardType) {
        this.guardType = guardType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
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

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getWarrantyDate() {
        return warrantyDate;
    }

    public void setWarrantyDate(String warrantyDate) {
        this.warrantyDate = warrantyDate;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getCameraId() {
        return cameraId;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getProgressbar() {
        return progressbar;
    }

    public void setProgressbar(String progressbar) {
        this.progressbar = progressbar;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(String cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public String getRegisterStatus() {
        return registerStatus;
    }

    public void setRegisterStatus(String registerStatus) {
        this.registerStatus = registerStatus;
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

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHeartTime() {
        return heartTime;
    }

    public void setHeartTime(String heartTime) {
        this.heartTime = heartTime;
    }

    public String getUsbRunStatus() {
        return usbRunStatus;
    }

    public void setUsbRunStatus(String usbRunStatus) {
        this.usbRunStatus = usbRunStatus;
    }

    public String getBuyDate() {
        return buyDate;
    }

    public void setBuyDate(String buyDate) {
        this.buyDate = buyDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Reads regUser, whose declaration sits just below these accessors. Java allows a field to be
     * declared anywhere in the class body, so its position changes nothing.
     */
    public String getRegUser() {
        return regUser;
    }

    public void setRegUser(String regUser) {
        this.regUser = regUser;
    }

    protected String regUser;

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

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getExotic() {
        return exotic;
    }

    public void setExotic(String exotic) {
        this.exotic = exotic;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getRunStatus() {
        return runStatus;
    }

    public void setRunStatus(String runStatus) {
        this.runStatus = runStatus;
    }

    /**
     * Returns the stored list itself, or null when it was never set. An empty list and null stay
     * distinct.
     */
    public List<DeviceVo> getChildDevices() {
        return childDevices;
    }

    /**
     * Replaces the child list by reference without copying; passing null clears it.
     */
    public void setChildDevices(List<DeviceVo> childDevices) {
        this.childDevices = childDevices;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public String getGuardNum() {
        return guardNum;
    }

    public void setGuardNum(String guardNum) {
        this.guardNum = guardNum;
    }

    /**
     * Returns null when no map was set, so lookups need a null check first.
     */
    public Map<String, String> getAttrMap() {
        return attrMap;
    }

    public void setAttrMap(Map<String, String> attrMap) {
        this.attrMap = attrMap;
    }

    public String getCameraType() {
        return cameraType;
    }

    public void setCameraType(String cameraType) {
        this.cameraType = cameraType;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getDeviceGlobalId() {
        return deviceGlobalId;
    }

    public void setDeviceGlobalId(String deviceGlobalId) {
        this.deviceGlobalId = deviceGlobalId;
    }

    /**
     * familyId, projectId and buildingId are independent strings; the class does not check that
     * they describe the same place.
     */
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

    public String getInstallPosition() {
        return installPosition;
    }

    public void setInstallPosition(String installPosition) {
        this.installPosition = installPosition;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getCameraSn() {
        return cameraSn;
    }

    public void setCameraSn(String cameraSn) {
        this.cameraSn = cameraSn;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(String updateStatus) {
        this.updateStatus = updateStatus;
    }

    public String getProducerTel() {
        return producerTel;
    }

    public void setProducerTel(String producerTel) {
        this.producerTel = producerTel;
    }

    /**
     * category is set on its own, and deviceTypeName is not looked up from deviceType, so each
     * label must be filled by the caller.
     */
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getRepeater() {
        return repeater;
    }

    public void setRepeater(String repeater) {
        this.repeater = repeater;
    }
}
