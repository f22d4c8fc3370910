/*
 * Holds a position as longitude, latitude and position time. All three are kept as strings, with
 * no parsing, range or format checks, so correct formatting depends on whoever fills the object.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class PositionVo extends BaseValue {
	private static final long serialVersionUID = -3768762265409005607L;

	/** 经度 */
	protected String longitude;

	/** 纬度 */
	protected String latitude;

	/** 定位时间 (yyyy-MM-dd HH:mm:ss) */
	protected String positionTime;

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getPositionTime() {
		return positionTime;
	}

	/**
	 * Stores the value as given. Nothing here checks it against the pattern noted on the field,
	 * and null is accepted.
	 */
	public void setPositionTime(String positionTime) {
		this.positionTime = positionTime;
	}

}
