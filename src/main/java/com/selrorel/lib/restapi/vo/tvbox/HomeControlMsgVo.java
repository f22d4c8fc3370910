/*
 * Describes one home-control operation as a mutable bean. It holds identifiers for the customer,
 * device, TV box and family; the operation's value, result, time and mode; and display details
 * such as names, mobile and icon. Each getter returns its field and each setter replaces it, with
 * no validation, defaults or derived values, so every instance field starts null. opMode is the
 * only non-String instance field. Numeric modes therefore arrive as Integer, while opType and
 * status stay as free text.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class HomeControlMsgVo extends BaseValue{
	
	/**
	 * Pinned to -1. If serialization applies through the parent, changing it makes previously
	 * serialized messages fail to deserialize.
	 */
	private static final long serialVersionUID = -1L;	
	
	protected String id;
	protected String custGlobalId;
	protected String deviceGlobalId;
	protected String deviceName;
	protected String tvboxGlobalId;
	/**
	 * tvboxGlobalName sits next to tvboxGlobalId, but nothing keeps the two in step; setting one
	 * leaves the other unchanged.
	 */
	protected String tvboxGlobalName;
	protected String familyId;
	protected String opValue;
	protected String opResult;
	/**
	 * opTime is plain text; the class parses no date from it and does not order records by it.
	 */
	protected String opTime;
	protected String familyName;
	/**
	 * Boxed Integer, so a missing mode is null, and unboxing it to int throws
	 * NullPointerException. No set of allowed values is checked here.
	 */
	protected Integer opMode;
	protected String houseNum;
	protected String userName;
	protected String memberName;
	protected String community;
	protected String mobile;
	protected String icon;
	protected String oemCode;
	protected String busiId;
	
	/**
	 * 设备类型
	 */
	protected String deviceType;
	/**
	 * 操作类型
	 */
	protected String opType;
	
	/**
	 * 控制状态
	 */
	protected String status;
	
	public String getDeviceType() {
        return deviceType;
    }
	public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
    public String getBusiId() {
        return busiId;
    }
    public void setBusiId(String busiId) {
        this.busiId = busiId;
    }
    public String getOpType() {
        return opType;
    }
	public void setOpType(String opType) {
        this.opType = opType;
    }
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getMemberName() {
		return memberName;
	}
	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}
	public String getOemCode() {
		return oemCode;
	}
	public void setOemCode(String oemCode) {
		this.oemCode = oemCode;
	}
	public String getCommunity() {
		return community;
	}
	public void setCommunity(String community) {
		this.community = community;
	}
	public String getOpValue() {
		return opValue;
	}
	public void setOpValue(String opValue) {
		this.opValue = opValue;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getDeviceName() {
		return deviceName;
	}
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	public String getTvboxGlobalId() {
		return tvboxGlobalId;
	}
	public void setTvboxGlobalId(String tvboxGlobalId) {
		this.tvboxGlobalId = tvboxGlobalId;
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
	public String getOpResult() {
		return opResult;
	}
	public void setOpResult(String opResult) {
		this.opResult = opResult;
	}
	public String getOpTime() {
		return opTime;
	}
	public void setOpTime(String opTime) {
		this.opTime = opTime;
	}
	public String getFamilyName() {
		return familyName;
	}
	public void setFamilyName(String familyName) {
		this.familyName = familyName;
	}
	public String getCustGlobalId() {
		return custGlobalId;
	}
	public void setCustGlobalId(String custGlobalId) {
		this.custGlobalId = custGlobalId;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public Integer getOpMode() {
		return opMode;
	}
	public void setOpMode(Integer opMode) {
		this.opMode = opMode;
	}
	public String getHouseNum() {
		return houseNum;
	}
	public void setHouseNum(String houseNum) {
		this.houseNum = houseNum;
	}
	public String getTvboxGlobalName() {
		return tvboxGlobalName;
	}
	public void setTvboxGlobalName(String tvboxGlobalName) {
		this.tvboxGlobalName = tvboxGlobalName;
	}
    /**
     * Returns the stored control status unchanged. The class has no fixed list of status values,
     * so any string, or null, comes back.
     */
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }

}
