/*
 * Adds one status string to BaseValue. A plain getter and setter read and write it, with no
 * checks, and it stays null until set.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class BoxControlDeviceVo extends BaseValue {
	private static final long serialVersionUID = 851160155032034742L;

	protected String status;

	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
}
