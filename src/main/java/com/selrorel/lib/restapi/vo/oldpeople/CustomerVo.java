/*
 * Adds no fields or methods to BaseValue beyond a serialVersionUID.
 */
package com.selrorel.lib.restapi.vo.oldpeople;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class CustomerVo extends BaseValue {
	private static final long serialVersionUID = -860916627561226093L;

}
