/*
 * Adds only a string id to BaseValue, with a getter and setter; it stays null until set.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class FamilyVo extends BaseValue {
	private static final long serialVersionUID = -3494780137100883690L;

	protected String id;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
}
