/*
 * Declares only a serialVersionUID, so instances carry what BaseValue defines.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class EventConsultVo extends BaseValue {
	private static final long serialVersionUID = 1531701026108742872L;

}
