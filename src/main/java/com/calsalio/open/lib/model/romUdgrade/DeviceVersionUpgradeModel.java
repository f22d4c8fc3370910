/*
 * Carries the details of one firmware upgrade as a serializable bean: old and new version strings,
 * download path, record id, low-power device firmware id and status. Each field has a plain getter
 * and setter. toString prints every field, which helps when logging an upgrade record.
 */
package com.calsalio.open.lib.model.romUdgrade;

import java.io.Serializable;

public class DeviceVersionUpgradeModel implements Serializable {
	
	/**
	 * Declared explicitly, so the serialization id does not depend on a hash computed from the
	 * class's shape.
	 */
	private static final long serialVersionUID = 1L;

	private String oldDeviceVersion;//固件的老版本号
	
	private String filePath;//固件文件的下载路径
	
	private String deviceVersionId;//固件记录主键id
	
	private String newDeviceVersion;//新固件版本号

	private String deviceBleFirmId;//低功耗设备固件id

	/**
	 * Held as text, not a number, so callers compare status values as strings.
	 */
	private String status;//固件升级状态

	public String getDeviceBleFirmId() {
		return deviceBleFirmId;
	}

	public void setDeviceBleFirmId(String deviceBleFirmId) {
		this.deviceBleFirmId = deviceBleFirmId;
	}

	public String getOldDeviceVersion() {
		return oldDeviceVersion;
	}

	public void setOldDeviceVersion(String oldDeviceVersion) {
		this.oldDeviceVersion = oldDeviceVersion;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getDeviceVersionId() {
		return deviceVersionId;
	}

	public void setDeviceVersionId(String deviceVersionId) {
		this.deviceVersionId = deviceVersionId;
	}

	public String getNewDeviceVersion() {
		return newDeviceVersion;
	}

	public void setNewDeviceVersion(String newDeviceVersion) {
		this.newDeviceVersion = newDeviceVersion;
	}

	/**
	 * Static accessor for the serialization constant; it always returns 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		// A null field prints as the word null inside the quotes, for example filePath='null'.
		return "DeviceVersionUpgradeModel{" +
				"oldDeviceVersion='" + oldDeviceVersion + '\'' +
				", filePath='" + filePath + '\'' +
				", deviceVersionId='" + deviceVersionId + '\'' +
				", newDeviceVersion='" + newDeviceVersion + '\'' +
				", deviceBleFirmId='" + deviceBleFirmId + '\'' +
				", status='" + status + '\'' +
				'}';
	}
}
