/*
 * Holds one device's data as a mutable bean: identifier strings, status strings, times kept as
 * text, a list of commands, a list of child devices and a free attribute map, each reached through
 * a plain getter and setter pair. No method validates, parses or derives a value, so every field
 * holds exactly what was last set, and null until then. Related values, such as subDeviceNum and
 * childDevices, or globalId and the deviceGlobalId inside each CmdSetVo, are stored separately,
 * and the caller must keep them consistent. The fields are protected, so a subclass can write them
 * without going through the setters.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

import java.util.List;
import java.util.Map;

public class BoxDeviceVo extends BaseValue {

    /**
     * Read only by Java serialization when the class is serializable. A fixed value keeps streams
     * written before a field change readable, with any field the stream lacks left null.
     */
    private static final long serialVersionUID = -1L;

    /**
     * Commands offered for this device. The deviceGlobalId and brandId inside each CmdSetVo are
     * not checked against this object's globalId and brandId.
     */
    protected List<CmdSetVo> actionCmds;

    public String getRoomLabelName() {
        return roomLabelName;
    }

    public void setRoomLabelName(String roomLabelName) {
        this.roomLabelName = roomLabelName;
    }

    /**
     * Kept apart from roomLabel. Setting one leaves the other unchanged, so a label and its name
     * can disagree unless the caller sets both.
     */
    protected String roomLabelName;

    public String getExoticDeviceId() {
        return exoticDeviceId;
    }

    public void setExoticDeviceId(String exoticDeviceId) {
        this.exoticDeviceId = exoticDeviceId;
    }

    /**
     * Stored independently of exotic, globalId, id and sn. None of these identifiers is computed
     * from another, and null and an empty string stay distinct.
     */
    protected String exoticDeviceId;
    protected String openId;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * A second run status beside runStatus. The two are set separately, and no code here ties one
     * to the other.
     */
    protected String usbRunStatus;

    public String getUsbRunStatus() {
        return usbRunStatus;
    }

    public void setUsbRunStatus(String usbRunStatus) {
        this.usbRunStatus = usbRunStatus;
    }

    protected String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    protected String regUser;

    public String getRegUser() {
        return regUser;
    }

    public void setRegUser(String regUser) {
        this.regUser = regUser;
    }


    /**
     * 设备类型
     */
    protected String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * 主设备id
     */
    protected String parentGlobalId;

    public String getParentGlobalId() {
        return parentGlobalId;
    }

    public void setParentGlobalId(String parentGlobalId) {
        this.parentGlobalId = parentGlobalId;
    }

    protected String globalId;
    protected String sn;


    public String getOemCode() {
        return oemCode;
    }

    public void setOemCode(String oemCode) {
        this.oemCode = oemCode;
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
     * 设备生厂商
     */
    protected String manufacturer;
    /**
     * 设备生产日期
     */
    protected String produceDate;
    /**
     * 子设备数
     */
    protected Integer subDeviceNum;

    /**
     * Returns the stored count, not childDevices.size(). A device with two entries in childDevices
     * still reports null until setSubDeviceNum(2) is called. Unboxing a null result into an int
     * throws NullPointerException.
     */
    public Integer getSubDeviceNum() {
        return subDeviceNum;
    }

    public void setSubDeviceNum(Integer subDeviceNum) {
        this.subDeviceNum = subDeviceNum;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    /**
     * 所属项目编码
     */
    protected String projectCode;


    /**
     * 房间标签
     */
    protected String roomLabel;
    public String getRoomLabel() {
        return roomLabel;
    }

    public void setRoomLabel(String roomLabel) {
        this.roomLabel = roomLabel;
    }

    /**
     * Returns the stored list object itself, so adding to it changes this bean. Returns null when
     * the list was never set.
     */
    public List<CmdSetVo> getActionCmds() {
        return actionCmds;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list show up through
     * getActionCmds.
     */
    public void setActionCmds(List<CmdSetVo> actionCmds) {
        this.actionCmds = actionCmds;
    }



    /**
     * Child devices, held independently of subDeviceNum and of each child's parentGlobalId.
     */
    protected List<DeviceVo> childDevices;

    public String getExotic() {
        return exotic;
    }

    public void setExotic(String exotic) {
        this.exotic = exotic;
    }

    /**
     * 设备从属
     */
    protected String exotic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    protected String id;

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

    /**
     * 激活状态
     */
    protected String activateStatus;

    /**
     * 运行状态
     */
    protected String runStatus;

    public String getRunStatus() {
        return runStatus;
    }

    public void setRunStatus(String runStatus) {
        this.runStatus = runStatus;
    }

    public List<DeviceVo> getChildDevices() {
        return childDevices;
    }

    public void setChildDevices(List<DeviceVo> childDevices) {
        this.childDevices = childDevices;
    }

    /**
     * 品牌名称
     */
    protected String brandName;
    /**
     * 设备类型图标
     */
    protected String deviceTypeIcon;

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

    /**
     * 设备全局ID
     */
    public String getGlobalId() {
        return globalId;
    }

    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    /**
     * 激活时间
     */
    public String getActivateTime() {
        return activateTime;
    }

    public void setActivateTime(String activateTime) {
        this.activateTime = activateTime;
    }

    /**
     * Like the other times here, a plain string with no format check. Any ordering by time depends
     * on the text the sender chose.
     */
    protected String activateTime;
    /**
     * 购买时间
     */
    protected String buyTime;

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    protected String deviceTypeName;

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    protected String oemCode;

    /**
     * Extra attributes as string pairs. The getter hands out the same map the setter received, so
     * writes through either reference are shared, and a null map stays null.
     */
    protected Map<String, String> attrMap;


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

    /**
     * Stored apart from parentGlobalId, so moving a device under another parent needs both
     * setters.
     */
    protected String parentName;

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    /**
     * 创建时间
     */
    protected String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    protected String brandId;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Like activateStatus, runStatus, usbRunStatus and status, a free string. No list of allowed
     * values is enforced.
     */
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

    /**
     * 云端指令
     */
    protected String cmd;

    /**
     * A single command string, held apart from actionCmds. Setting one does not update the other.
     */
    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    protected String category;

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

    /**
     * 设备开关状态
     */
    protected String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
