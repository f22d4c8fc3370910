/*
 * Adds nothing to BaseValue; it only declares its own serialVersionUID.
 */
package com.selrorel.lib.restapi.vo.oldpeople;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class ProjectNoticeVo extends BaseValue {
	private static final long serialVersionUID = -3143264364897211720L;

}
