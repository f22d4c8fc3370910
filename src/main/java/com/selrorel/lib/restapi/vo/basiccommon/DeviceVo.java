/*
 * Describes one device: its identity (id, sn, global id), brand, type and category codes, status
 * strings, location data, a string-keyed attribute map, the brand actions it supports and a list
 * of child devices of the same type. Parent and child links exist both as the childDevices list
 * and as the parentGlobalId and parentName strings, and the class does nothing to keep them in
 * step. Each getter returns its stored field and each setter replaces it, with no copying, checks
 * or defaults, so unset fields read as null.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

import java.util.List;
import java.util.Map;

public class DeviceVo extends BaseValue {

    private static final long serialVersionUID = -1L;

    /**
     * id, sn and globalId are three separate identifiers; nothing here derives one from another or
     * checks that any of them is set.
     */
    protected String id;
    /** sn*/
    protected String sn;
    /** 激活状态,'已激活':activated,'未激活':notActivate*/
    protected String activateStatus;
    /** 运行状态,'正常':normal,'异常':exception*/
    protected String runStatus;

    /**
     * Children are DeviceVo objects themselves, so a device tree can nest to any depth. The list
     * reference set here is the one returned, and a null list is stored as null.
     */
    protected List<DeviceVo> childDevices;
    /** 设备品牌名*/
    protected String brandName;
    /** 设备类型图标*/
    protected String deviceTypeIcon;
    /** 全局id*/
    protected String globalId;
    /** 激活时间*/
    protected String activateTime;
    /** 购买时间*/
    protected String buyTime;
    /** 设备类型名*/
    protected String deviceTypeName;
    protected String oemCode;
    /** 属性值*/
    protected Map<String, String> attrMap;
    /** 家id*/
    protected String familyId;
    protected String loopValue;

    protected String installPosition;

    protected String parentName;

    /**
     * createTime, like activateTime, buyTime and produceDate, is a String, so this class does no
     * date parsing and no ordering check.
     */
    protected String createTime;
    //品牌id
    protected String brandId;
    //设备名称
    protected String name;
    //注册状态
    protected String registerStatus;
    //次类型(设备{示例：\"子设备类型\"})
    protected String subType;
    //子设备命令
    protected String cmd;
    //设备品类('普通设备':'common','智能发现设备':'discover')
    protected String category;
    /**
     * 中继地址 0表示不记录
     */
    protected String repeater;
    /**
     * 设备状态,'已删除':del,'未删除':notDel
     */
    protected String status;
    /**
     * 品牌动作列表
     */
    protected List<CmdSetVo> actionCmds;
    //房间标签
    protected String roomLabel;
    //房间标签名字
    protected String roomLabelName;
    /**
     * subDeviceNum is stored on its own and is not computed from childDevices, so the two can
     * differ unless the code that fills them keeps them equal.
     */
    protected Integer subDeviceNum;
    protected String produceDate;
    //制造商
    protected String manufacturer;
    /**
     * The parent link is held as a global id, separate from parentName and not checked against any
     * childDevices list.
     */
    protected String parentGlobalId;
    //设备类型(设备{\"comNative\":'普通原生', \"comWord\":'普通文字', \"comIr\":'普通红外', \"lock\":'门锁', \"sensor\":'传感器', \"controller\":'控制器', \"medical\":'医疗',
    // \"port\":'插口', \"center\":'中枢', \"curtain\":'窗帘', \"floorHeat\":'地暖', \"conditioner\":'空调', \"security\":'安防（侦测）', \"appLight\":'App灯', \"helmet\":'头盔',\"box\":'厨房魔盒'}')
    protected String type;
    //存储无法入库的信息。
    protected String remark;
    //注册用户id
    protected String regUser;
    /**
     * 额外信息
     */
    protected String exotic;

    /**
     * A further status string kept apart from runStatus; setting one leaves the other unchanged.
     */
    protected String usbRunStatus;
    /**用于存储设备的id编号*/
    protected String exoticDeviceId;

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

    /**
     * type holds one of the listed codes as a String, and a value outside that list is stored and
     * returned unchanged.
     */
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

    /**
     * Returns a boxed Integer that is null until set, so unboxing it to int before then throws a
     * NullPointerException.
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

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this device's
     * actions.
     */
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

    /**
     * runStatus and activateStatus are independent strings, so a device can read as activated with
     * an exception run status, or any other pairing.
     */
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

    /**
     * Returns the map passed to setAttrMap, not a copy; keys and values are strings, and a missing
     * key reads as null from the map.
     */
    public Map<String, String> getAttrMap() {
        return attrMap;
    }

    public void setAttrMap(Map<String, String> attrMap) {
        this.attrMap = attrMap;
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

    public String getInstallPosition() {
        return installPosition;
    }

    public void setInstallPosition(String installPosition) {
        this.installPosition = installPosition;
    }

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

    public String getCategory() {
        return category;
    }

    /**
     * The category string is not checked against the common and discover codes.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * The repeater address is a String, so the zero that means no record is held as the text "0"
     * rather than the number 0.
     */
    public String getRepeater() {
        return repeater;
    }

    public void setRepeater(String repeater) {
        this.repeater = repeater;
    }

    /**
     * status marks deletion with a string code, and nothing here filters out deleted devices, so
     * callers see them unless they check this value.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
