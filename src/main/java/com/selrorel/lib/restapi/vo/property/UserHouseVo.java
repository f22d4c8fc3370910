/*
 * Describes one house entry for a user: the project's id, name and code, a building id, the
 * house's id and number, a type, an oem code and the entry's own id. All are plain strings with
 * getters and setters and no checks, so every field is null until it is set.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class UserHouseVo extends BaseValue {
	private static final long serialVersionUID = 1759667846584574155L;

	protected String projectId;
	protected String houseNum;
	/**
	 * id and houseId are distinct fields; nothing here keeps them in step or derives one from the
	 * other.
	 */
	protected String id;
	/**
	 * Is a free string; no allowed values are checked, so any value, including null, is stored as
	 * given.
	 */
	protected String type;
	protected String projectName;
	protected String houseId;
	protected String oemCode;
	protected String buildingId;
	/**
	 * Sits alongside projectId and projectName; the three project fields are set independently,
	 * and nothing here checks that they refer to the same project.
	 */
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
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public String getHouseId() {
		return houseId;
	}
	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}
	public String getOemCode() {
		return oemCode;
	}
	public void setOemCode(String oemCode) {
		this.oemCode = oemCode;
	}
	public String getBuildingId() {
		return buildingId;
	}
	public void setBuildingId(String buildingId) {
		this.buildingId = buildingId;
	}
	public String getProjectCode() {
		return projectCode;
	}
	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}
}
