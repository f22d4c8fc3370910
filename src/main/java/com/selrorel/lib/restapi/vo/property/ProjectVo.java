/*
 * Carries a single service telephone string, serviceTel, which is stored and returned without any
 * format check.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class ProjectVo extends BaseValue {
	private static final long serialVersionUID = 4342538331348758131L;

	protected String serviceTel;

	public String getServiceTel() {
		return serviceTel;
	}
	public void setServiceTel(String serviceTel) {
		this.serviceTel = serviceTel;
	}
}
