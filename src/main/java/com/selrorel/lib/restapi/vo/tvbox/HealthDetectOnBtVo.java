/*
 * Adds a boxed Double temperature to BaseValue. Because it is boxed it is null until set, so a
 * caller that unboxes it must check for null first.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class HealthDetectOnBtVo extends BaseValue {
	private static final long serialVersionUID = -2219208312473309101L;

	protected Double temperature;

	public Double getTemperature() {
		return temperature;
	}
	public void setTemperature(Double temperature) {
		this.temperature = temperature;
	}
}
