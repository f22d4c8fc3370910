/*
 * Adds nothing to BaseValue; it only declares its own serialVersionUID.
 */
package com.selrorel.lib.restapi.vo.oldpeople;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class DoctorSuggestVo extends BaseValue {
	private static final long serialVersionUID = -4496171944304901271L;

}
