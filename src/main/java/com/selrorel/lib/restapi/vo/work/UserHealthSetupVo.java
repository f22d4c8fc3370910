/*
 * Holds one health setting for a sub-account as text: a setting code with a single value and a
 * min/max pair, plus the record id and modification time, each read and written through a plain
 * accessor.
 */
package com.selrorel.lib.restapi.vo.work;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class UserHealthSetupVo extends BaseValue {
	private static final long serialVersionUID = -1L;

	protected String id; // 配置编号
	protected String custGlobalId; // 子账号编号
	protected String gmtModified; // 时间
	protected String setupCode; // 代码
	protected String setupValue; // 设定的值
	/**
	 * Min and max are stored independently as strings, so nothing here parses them as numbers or
	 * requires min to stay below max; a min of "10" with a max of "5" is kept as given.
	 */
	protected String setupValueMax; // 设定的值--最大
	protected String setupValueMin; // 设定的值--最小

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
