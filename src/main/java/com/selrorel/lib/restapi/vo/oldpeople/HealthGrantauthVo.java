/*
 * Adds nothing to BaseValue; it only declares its own serialVersionUID.
 */
package com.selrorel.lib.restapi.vo.oldpeople;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class HealthGrantauthVo extends BaseValue {
	private static final long serialVersionUID = -1403473737915805648L;

}
