/*
 * Adds nothing to BaseValue; it only declares its own serialVersionUID.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class PayAccountVo extends BaseValue {
	private static final long serialVersionUID = 4180690170724713831L;

}
