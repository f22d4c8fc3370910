package com.selrorel.lib.restapi.vo.parkinglot;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * Has the same id field as property.Charge, but is a separate type; values do not convert.
 */
public class Charge extends BaseValue {
	private static final long serialVersionUID = -1760083619368009222L;

	/** The charge's id, which the payment's answer names. */
	protected String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
