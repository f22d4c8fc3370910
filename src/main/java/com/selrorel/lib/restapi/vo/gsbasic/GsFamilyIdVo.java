/*
 * Holds a family's house record: project id and code, house number and type, an oem code, the
 * record's own id and a nested GsHouseholderVo. Every field is read and written through a plain
 * getter and setter with no checks.
 */
package com.selrorel.lib.restapi.vo.gsbasic;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class GsFamilyIdVo extends BaseValue {
	private static final long serialVersionUID = -1364556072393501630L;

	protected String projectId;
	protected String houseNum;
	/**
	 * Holds a nested object by reference. It stays null until setHouseholder is called, so code
	 * that reads getHouseholder().getId() must first check it for null.
	 */
	protected GsHouseholderVo householder;
	/**
	 * Is a field of its own, separate from projectId and the householder's id; nothing here keeps
	 * them related.
	 */
	protected String id;
	protected String houseType;
	protected String oemCode;
	protected String projectCode;

	public String getProjectId() {
		return projectId;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	public String getHouseNum() {
		return houseNum;
	}
	public void setHouseNum(String houseNum) {
		this.houseNum = houseNum;
	}
	public GsHouseholderVo getHouseholder() {
		return householder;
	}
	public void setHouseholder(GsHouseholderVo householder) {
		this.householder = householder;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getHouseType() {
		return houseType;
	}
	public void setHouseType(String houseType) {
		this.houseType = houseType;
	}
	public String getOemCode() {
		return oemCode;
	}
	public void setOemCode(String oemCode) {
		this.oemCode = oemCode;
	}
	public String getProjectCode() {
		return projectCode;
	}
	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}
}
