/*
 * Holds a logged-in user's record in ten string fields: four identifiers (userId, id, globalId,
 * openId), the project and house the user is tied to, a household type, an oem code, a mobile
 * number and a name. Every field has a plain getter and setter with no checks, and all stay null
 * until set.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class LoginUserVo extends BaseValue {
	private static final long serialVersionUID = 2620644055818120128L;

	/**
	 * userId and id are separate fields; nothing here keeps them equal or derives one from the
	 * other.
	 */
	protected String userId;
	protected String id;
	/**
	 * Shares the names globalId, mobile and openId with CustLoginVo, but nothing copies values
	 * between the two classes.
	 */
	protected String globalId;
	protected String projectId;
	/**
	 * Holds a single project and house pair, so one object describes one house link.
	 */
	protected String houseId;
	protected String householdType;
	protected String oemCode;
	protected String mobile;
	protected String name;
	protected String openId;

	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getGlobalId() {
		return globalId;
	}
	public void setGlobalId(String globalId) {
		this.globalId = globalId;
	}
	public String getProjectId() {
		return projectId;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	public String getHouseId() {
		return houseId;
	}
	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}
	public String getHouseholdType() {
		return householdType;
	}
	public void setHouseholdType(String householdType) {
		this.householdType = householdType;
	}
	public String getOemCode() {
		return oemCode;
	}
	public void setOemCode(String oemCode) {
		this.oemCode = oemCode;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getOpenId() {
		return openId;
	}
	public void setOpenId(String openId) {
		this.openId = openId;
	}
}
