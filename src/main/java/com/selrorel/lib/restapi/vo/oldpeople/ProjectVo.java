/*
 * Adds no fields, unlike the same-named class in the property package.
 */
package com.selrorel.lib.restapi.vo.oldpeople;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class ProjectVo extends BaseValue {
	private static final long serialVersionUID = -2249475565305784423L;

}
