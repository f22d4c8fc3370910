/*
 * Adds nothing to BaseValue; it only declares its own serialVersionUID.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class ProjectNoticeVo extends BaseValue {
	private static final long serialVersionUID = 3456002014881901925L;

}
