/*
 * Adds nothing to BaseValue; it only declares its own serialVersionUID.
 */
package com.selrorel.lib.restapi.vo.oldpeople;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class ResidentVo extends BaseValue {
	private static final long serialVersionUID = -2176584177478081035L;

}
