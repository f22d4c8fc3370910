/*
 * Describes one device through String fields for identifiers, name, serial, type, room and family,
 * with getters and setters that store and return values unchanged. parentGlobalId refers to
 * another record by its globalId, so devices can be linked into a hierarchy, but this class
 * neither checks nor resolves that link.
 */
package com.selrorel.lib.restapi.vo.third;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 设备摘要
 */
public class DeviceBriefVo extends BaseValue {

	private static final long serialVersionUID = -1L;

	protected String globalId;
	protected String name;
	protected String sn;
	protected String brandId;
	protected String parentGlobalId;
	protected String type;
	/**
	 * Held as a String, so the check is done on text: "1".equals(status) is false for null and
	 * also for "01".
	 */
	protected String status;// 1-异常 其他-正常
	protected String roomLabel;
	protected String roomLabelName;
	/**
	 * A String rather than a boolean, and its allowed values are not fixed here.
	 */
	protected String isExistSleepScene;
	protected String familyId;

	public String getFamilyId() {
		return familyId;
	}

	public void setFamilyId(String familyId) {
		this.familyId = familyId;
	}

	public String getIsExistSleepScene() {
		return isExistSleepScene;
	}

	public void setIsExistSleepScene(String isExistSleepScene) {
		this.isExistSleepScene = isExistSleepScene;
	}

	public String getRoomLabelName() {
		return roomLabelName;
	}

	public void setRoomLabelName(String roomLabelName) {
		this.roomLabelName = roomLabelName;
	}

	public String getRoomLabel() {
		return roomLabel;
	}

	public void setRoomLabel(String roomLabel) {
		this.roomLabel = roomLabel;
	}

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public String getGlobalId() {
		return globalId;
	}

	public void setGlobalId(String globalId) {
		this.globalId = globalId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
