/*
 * Wraps one string value, termVal, with a plain getter and setter and no checks.
 */
package com.selrorel.lib.restapi.vo.gsbasic;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class TermVo extends BaseValue {
	private static final long serialVersionUID = 4569613854523874866L;

	protected String termVal;

	public String getTermVal() {
		return termVal;
	}
	public void setTermVal(String termVal) {
		this.termVal = termVal;
	}
}
