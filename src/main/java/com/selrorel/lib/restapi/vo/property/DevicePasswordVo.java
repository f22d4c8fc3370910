/*
 * Pairs a device serial string with a password string, both stored and returned exactly as given.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class DevicePasswordVo extends BaseValue {
	private static final long serialVersionUID = 2219075869778275380L;

	protected String deviceSn;
	protected String password;

	public String getDeviceSn() {
		return deviceSn;
	}
	public void setDeviceSn(String deviceSn) {
		this.deviceSn = deviceSn;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
}
