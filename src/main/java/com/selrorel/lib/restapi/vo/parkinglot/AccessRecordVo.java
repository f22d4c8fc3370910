/*
 * Adds nothing to BaseValue; it only declares its own serialVersionUID.
 */
package com.selrorel.lib.restapi.vo.parkinglot;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class AccessRecordVo extends BaseValue {
	private static final long serialVersionUID = -160551230716586630L;

}
