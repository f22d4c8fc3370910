/*
 * Adds no fields, unlike the same-named class in the property package.
 */
package com.selrorel.lib.restapi.vo.oldpeople;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class CheckinQueueVo extends BaseValue {
	private static final long serialVersionUID = 2935920002326943013L;

}
