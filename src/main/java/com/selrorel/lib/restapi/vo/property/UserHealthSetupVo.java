/*
 * Holds one user's setting for a body-sign indicator, keyed by setupCode and tied to a customer by
 * custGlobalId, with a value and optional bounds. It only stores and returns these fields.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 用户体征设置返回业务bean
 **/
public class UserHealthSetupVo extends BaseValue {

	private static final long serialVersionUID = -1L;

	protected String setupCode;
	/**
	 * A plain string that nothing updates when the setters run.
	 */
	protected String gmtModified;
	protected String setupValue;// 设置值
	/**
	 * The bounds are Strings, and nothing here keeps setupValueMin at or below setupValueMax or
	 * the value between them. Callers must parse and compare them.
	 */
	protected String setupValueMax;// 设置值上限
	protected String custGlobalId;// 用户全局编号
	protected String id;
	protected String setupValueMin;
	
	
	
	public String getSetupValueMax() {
		return setupValueMax;
	}

	public void setSetupValueMax(String setupValueMax) {
		this.setupValueMax = setupValueMax;
	}

	public String getGmtModified() {
		return gmtModified;
	}

	public void setGmtModified(String gmtModified) {
		this.gmtModified = gmtModified;
	}

	public String getSetupCode() {
		return setupCode;
	}

	public void setSetupCode(String setupCode) {
		this.setupCode = setupCode;
	}

	public String getSetupValue() {
		return setupValue;
	}

	public void setSetupValue(String setupValue) {
		this.setupValue = setupValue;
	}

	public String getCustGlobalId() {
		return custGlobalId;
	}

	public void setCustGlobalId(String custGlobalId) {
		this.custGlobalId = custGlobalId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSetupValueMin() {
		return setupValueMin;
	}

	public void setSetupValueMin(String setupValueMin) {
		this.setupValueMin = setupValueMin;
	}

	
}
