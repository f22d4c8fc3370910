/*
 * Holds one device belonging to a family as a plain mutable bean. Each field is protected and
 * reached through a getter and setter that return or store the value unchanged, with no
 * validation, defaults or derived values. Records can nest: childDevices holds further
 * FamilyDeviceVo objects, so one record can head a tree of sub-devices. parentGlobalId,
 * subDeviceNum and childDevices are separate fields, and nothing here keeps them in step.
 * Status-like values are kept as text, so callers compare them as strings such as "1" or "0"
 * rather than as numbers or booleans.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

import java.util.List;
import java.util.Map;

/**
 * 描述：用户设备实体类
 **/
public class FamilyDeviceVo extends BaseValue {

	/**
	 * Fixed at -1 rather than computed from the class shape, so adding or removing fields here
	 * leaves the stream identifier unchanged if instances go through Java serialization.
	 */
	private static final long serialVersionUID = -1L;
	
	//设备枚举类型
	protected String type;
	
	//全局设备id
	protected String deviceGlobalId;
	
	//设备id
	protected String deviceId;
	
	//设备名称
	protected String deviceName;
	
	//父设备的全局id
	protected String parentGlobalId;
	
	//区域标识名称
	protected String roomLabelName;
	
	//区域标识类型
	protected String roomLabel;
	
	//设备mac地址
	protected String mac;
	
	//生产厂家
	protected String manufacturer;
	
	//生产时间
	protected String produceDate;
	
	//子设备数量
	protected Integer subDeviceNum;
	
	//设备定时器最大运行次数
	protected String loopValue;
	
	/**
	 * A plain string with no comment or logic attached; it is only read and written through
	 * getCtrlPriv and setCtrlPriv.
	 */
	protected String ctrlPriv;
	
	//设备图标
	protected String icon;
	
	//家庭id
	protected String familyId;
	
	//设备状态:0:停用;1:启用
	protected String status;
	
	//usb状态
	protected String usbStatus;
	
	//注册状态:1:已注册;0:没注册
	protected String registerStatus;
	
	//激活状态:1:已激活;0:激活失败;2:未激活
	protected String activateStatus;
	
	//sn
	protected String sn;
	
	//设备品牌id
	protected String brandId;
	
	//设备属性ATTR
	protected Map<String,String> deviceAttr;
	
	//设备不同功能的机械指令
	protected List<CmdSetVo> actionCmds;
	
	//子设备集合
	protected List<FamilyDeviceVo> childDevices;
	
	//机器人的电量
	protected String electricity;
	
	//户主名字
	protected String householderName;
	
	//户主手机号码
	protected String householderMobile;
	
	//wifi强度
	protected String signalIntensity;
	
	//wifi信号强度级别
	protected Integer signalIntensityLevel;
	
	//设备品牌名字
	protected String brandName;
	
	//最后在线时间
	protected String lastUseTime;
	
	//激活时间
	protected String activateTime;
	
	//授权时间
	protected String authTime;
	
	//IOT设备状态
	protected String runStatus;
	
	//TVBOX的状态 1：在线 0：离线
	protected String boxStatus;
	
	//设备打开关闭的状态，1为开，0为关，-1为异常等
	protected String deviceOnOrOffStatus;
	
	//TVBOX控制智能设备指令
	protected String cmd;
	/**
	 * A plain string with no logic attached; it is only read and written through getLinkageDevice
	 * and setLinkageDevice.
	 */
	protected String linkageDevice;
	
	// 子设备类型
	protected String subType;
	
	/**
	 * The time is held as a String, so its format is whatever the producer wrote; nothing here
	 * parses or checks it. The same holds for activateTime, authTime and produceDate.
	 */
	public String getLastUseTime() {
		return lastUseTime;
	}

	public void setLastUseTime(String lastUseTime) {
		this.lastUseTime = lastUseTime;
	}

	public String getSignalIntensity() {
		return signalIntensity;
	}

	/**
	 * signalIntensity and signalIntensityLevel are set independently; setting one does not
	 * recompute the other, so they can disagree.
	 */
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
	 * A boxed Integer, so null means never set, and unboxing it into an int would throw
	 * NullPointerException. It is not derived from childDevices.size(), so a record can report 3
	 * while holding an empty or null list.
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
	 * Returns the stored list itself, so a caller that adds or removes commands changes this
	 * object too. It is null until setActionCmds runs.
	 */
	public List<CmdSetVo> getActionCmds() {
		return actionCmds;
	}

	/**
	 * Keeps the caller's reference as is, so later changes the caller makes to that list are seen
	 * through this object.
	 */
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

	/**
	 * The map is returned as stored and shared in the same way as the lists. It is null when never
	 * set, so check it before calling get on it.
	 */
	public Map<String, String> getDeviceAttr() {
		return deviceAttr;
	}

	public void setDeviceAttr(Map<String, String> deviceAttr) {
		this.deviceAttr = deviceAttr;
	}

	/**
	 * Each child is a full FamilyDeviceVo that can carry its own childDevices, so code that walks
	 * the tree must recurse. A list that reaches back to this object, directly or through a child,
	 * would make such a walk loop without end.
	 */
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

	/**
	 * A boxed Integer that is null when unset; check it before comparing levels numerically.
	 */
	public Integer getSignalIntensityLevel() {
		return signalIntensityLevel;
	}

	public void setSignalIntensityLevel(Integer signalIntensityLevel) {
		this.signalIntensityLevel = signalIntensityLevel;
	}

	public String getBoxStatus() {
		return boxStatus;
	}

	public void setBoxStatus(String boxStatus) {
		this.boxStatus = boxStatus;
	}

	/**
	 * Held as text, so the abnormal case is matched with "-1".equals(value). Null, the default,
	 * means unset and is neither on nor off.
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

	public String getRoomLabelName() {
		return roomLabelName;
	}

	public void setRoomLabelName(String roomLabelName) {
		this.roomLabelName = roomLabelName;
	}

	public String getCtrlPriv() {
		return ctrlPriv;
	}

	public void setCtrlPriv(String ctrlPriv) {
		this.ctrlPriv = ctrlPriv;
	}

	/**
	 * status, runStatus, boxStatus and deviceOnOrOffStatus are four independent fields; setting
	 * one never changes another.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
