/*
 * Carries a detectResult string and a boxed Double weight on top of BaseValue, and checks neither
 * one. The weight stays null until set, so unboxing it without a check throws a
 * NullPointerException.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class HealthDetectOnWgtVo extends BaseValue {
	private static final long serialVersionUID = -568123610173299926L;

	protected String detectResult;
	protected Double weight;

	public String getDetectResult() {
		return detectResult;
	}
	public void setDetectResult(String detectResult) {
		this.detectResult = detectResult;
	}
	public Double getWeight() {
		return weight;
	}
	public void setWeight(Double weight) {
		this.weight = weight;
	}
}
