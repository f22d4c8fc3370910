/*
 * Holds three strings over BaseValue: accessToken, validateCode and sn. Each has a plain getter
 * and setter that stores the value as given, with no trimming or checks, and each stays null until
 * set.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class YingShiParmVo extends BaseValue {
	private static final long serialVersionUID = 3897184328565023072L;

	protected String accessToken;
	protected String validateCode;
	protected String sn;

	public String getAccessToken() {
		return accessToken;
	}
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
	public String getValidateCode() {
		return validateCode;
	}
	public void setValidateCode(String validateCode) {
		this.validateCode = validateCode;
	}
	public String getSn() {
		return sn;
	}
	public void setSn(String sn) {
		this.sn = sn;
	}
}
