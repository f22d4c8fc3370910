/*
 * Subclass of BaseValue that adds no fields, only a fixed serialVersionUID.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class FamilyMemberVo extends BaseValue {
	private static final long serialVersionUID = 2062547785346689500L;

}
