/*
 * Adds no fields or methods to BaseValue beyond a serialVersionUID.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class ProjectCardApplyVo extends BaseValue {
	private static final long serialVersionUID = -4022540724502831010L;

}
