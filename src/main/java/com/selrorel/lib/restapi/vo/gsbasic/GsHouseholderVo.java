package com.selrorel.lib.restapi.vo.gsbasic;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/** The householder of a family: the household record whose id the house is booked under. */
public class GsHouseholderVo extends BaseValue {
	private static final long serialVersionUID = 2876904530912254147L;

	/**
	 * Read through GsFamilyIdVo.getHouseholder(), which returns null until a householder is set.
	 */
	protected String id;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
}
