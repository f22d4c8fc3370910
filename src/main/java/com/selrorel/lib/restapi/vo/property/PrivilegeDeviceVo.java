/*
 * Holds the values that describe one device grant as a plain bean. Every field has its own getter
 * and setter, with no validation, defaults or derived values. Each getter returns exactly what the
 * last setter stored, or null if no setter ran.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 授权设备服务Bean
 */
public class PrivilegeDeviceVo extends BaseValue {

	/**
	 * This is a pinned serialization version: if instances are serialized, changing it stops
	 * streams written under the old value from being read back.
	 */
	private static final long serialVersionUID = -1L;

	/**
	 * 守卫设备ID
	 */
	protected String guardDeviceId;
	/**
	 * 守卫位置名称
	 */
	protected String positionName;
	/**
	 * 是否是默认 0 否 1 是
	 */
	protected Integer isDefault;
	/**
	 * 设备授权ID
	 */
	protected String privilegeId;
	/**
	 * 操权用户类型 0:自己  1:物业
	 */
	protected String grantUserType;
	/**
	 *设备顺序
	 */
	protected Integer customSort;
	/**
	 * 授权用户ID
	 */
	protected String grantUserId;
	/**
	 * 序列号
	 */
	protected String sn;
	/**
	 * 项目名称
	 */
	protected String projectName;
	/**
	 * 设备名称
	 */
	protected String guardName;
	/**
	 * 设备全局号
	 */
	protected String deviceGlobalId;
	/**
	 * 门锁型号
	 */
	protected String guardType;

	public String getGuardDeviceId() {
		return guardDeviceId;
	}

	public void setGuardDeviceId(String guardDeviceId) {
		this.guardDeviceId = guardDeviceId;
	}

	public String getPositionName() {
		return positionName;
	}

	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}

	/**
	 * Returns the boxed value as stored, so it may be null. Unboxing it to compare against 0 or 1
	 * without a null check throws NullPointerException.
	 */
	public Integer getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(Integer isDefault) {
		this.isDefault = isDefault;
	}

	public String getPrivilegeId() {
		return privilegeId;
	}

	public void setPrivilegeId(String privilegeId) {
		this.privilegeId = privilegeId;
	}

	/**
	 * Unlike isDefault, this code is a String, so callers match the text "0" or "1" with equals
	 * rather than comparing it as a number.
	 */
	public String getGrantUserType() {
		return grantUserType;
	}

	public void setGrantUserType(String grantUserType) {
		this.grantUserType = grantUserType;
	}

	/**
	 * Nothing here sorts devices by this value. Any ordering by it happens in callers, which must
	 * allow for null.
	 */
	public Integer getCustomSort() {
		return customSort;
	}

	public void setCustomSort(Integer customSort) {
		this.customSort = customSort;
	}

	public String getGrantUserId() {
		return grantUserId;
	}

	public void setGrantUserId(String grantUserId) {
		this.grantUserId = grantUserId;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getGuardName() {
		return guardName;
	}

	public void setGuardName(String guardName) {
		this.guardName = guardName;
	}

	public String getDeviceGlobalId() {
		return deviceGlobalId;
	}

	public void setDeviceGlobalId(String deviceGlobalId) {
		this.deviceGlobalId = deviceGlobalId;
	}

	public String getGuardType() {
		return guardType;
	}

	public void setGuardType(String guardType) {
		this.guardType = guardType;
	}
}
