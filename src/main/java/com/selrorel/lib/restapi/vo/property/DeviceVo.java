/*
 * Describes one device as a tree node: scalar text properties, a free-form attribute map, a list
 * of CmdSetVo commands and a list of child DeviceVo objects, so a whole device hierarchy travels
 * as one object graph. Every accessor stores or returns the given reference directly, with no
 * copying, so edits made through a returned list or map show up in this object. Nothing keeps the
 * parent fields, the child list and the child count consistent; whoever builds the tree must set
 * them together.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

import java.util.List;
import java.util.Map;

public class DeviceVo extends BaseValue {

	/**
	 * Java serialization reads this only if BaseValue makes the class Serializable; the fixed -1
	 * must match between writer and reader.
	 */
	private static final long serialVersionUID = -1L;

	protected String id;

	protected String name;

	/**
	 * No code in this class or in CmdSetVo compares this value with parentGlobalId or
	 * deviceGlobalId, so any link between them is kept by callers.
	 */
	protected String globalId;

	protected String exotic;

	protected String brandName;

	protected String deviceTypeName;

	/**
	 * This and the other status fields (registerStatus, runStatus, usbRunStatus) are free text
	 * with no set of allowed values here, so any string is accepted.
	 */
	protected String activateStatus;

	protected String registerStatus;

	protected String runStatus;

	protected String type;

	protected String subType;

	/**
	 * Times and dates here (buyTime, activateTime, createTime, produceDate) are unparsed strings;
	 * sorting or comparing them depends on the format callers use.
	 */
	protected String buyTime;

	protected String activateTime;

	protected String deviceTypeIcon;

	protected String oemCode;

	protected String familyId;

	protected String installPosition;

	protected String createTime;

	protected String brandId;

	protected String manufacturer;

	protected String produceDate;

	protected String sn;

	protected String repeater;

	protected String cmd;

	protected String loopValue;

	protected String roomLabel;

	/**
	 * Stores the parent's id and name as text rather than a reference to the parent DeviceVo, so
	 * the object graph can be walked only downward through childDevices.
	 */
	protected String parentGlobalId;

	protected String parentName;

	protected String exoticDeviceId;


	/**
	 * Free-form string pairs, null until set; the setter keeps the caller's map itself, so later
	 * edits to that map are visible here.
	 */
	protected Map<String, String> attrMap;

	/**
	 * Shared by reference like attrMap, and null rather than empty when never set.
	 */
	protected List<CmdSetVo> actionCmds;

	/**
	 * Recursive field that forms the tree; a recursive walk relies on the graph having no cycles,
	 * which this class does not enforce.
	 */
	protected List<DeviceVo> childDevices;

	/**
	 * Separate count, not computed from childDevices; setting a child list of 3 leaves this null
	 * unless it is also set to 3.
	 */
	protected Integer subDeviceNum;

	protected String regUser;

	protected String remark;

	/**
	 * Another free-text status alongside the four above, likewise unchecked.
	 */
	protected String status;

	protected String category;

	protected String usbRunStatus;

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

	public void setCategory(String category) {
		this.category = category;
	}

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
