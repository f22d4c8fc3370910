/*
 * Holds two pairs of lower and upper bounds as nullable Doubles, with plain getters and setters.
 * Nothing checks that a minimum is at most its maximum or that a pair is complete. A minimum of
 * 5.0 with a maximum of 3.0, or a null bound, is stored as given.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 正常区间标准值
 * 
 */
public class JudgmentStandardVo extends BaseValue {
	private static final long serialVersionUID = -1L;
	
	protected Double maxStandard2;
	protected Double minStandard;
	protected Double minStandard2;
	protected Double maxStandard;
	
	public Double getMaxStandard2() {
		return maxStandard2;
	}
	public void setMaxStandard2(Double maxStandard2) {
		this.maxStandard2 = maxStandard2;
	}
	public Double getMinStandard() {
		return minStandard;
	}
	public void setMinStandard(Double minStandard) {
		this.minStandard = minStandard;
	}
	public Double getMinStandard2() {
		return minStandard2;
	}
	public void setMinStandard2(Double minStandard2) {
		this.minStandard2 = minStandard2;
	}
	public Double getMaxStandard() {
		return maxStandard;
	}
	public void setMaxStandard(Double maxStandard) {
		this.maxStandard = maxStandard;
	}

}
