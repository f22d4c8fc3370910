/*
 * Declares only a serialVersionUID, so instances carry what BaseValue defines.
 */
package com.selrorel.lib.restapi.vo.oldpeople;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class PropertyStaffVo extends BaseValue {
	private static final long serialVersionUID = 3437554711690164932L;

}
