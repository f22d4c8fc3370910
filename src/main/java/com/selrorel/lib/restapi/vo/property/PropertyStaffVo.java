/*
 * Declares only a serialVersionUID, so instances carry what BaseValue defines.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class PropertyStaffVo extends BaseValue {
	private static final long serialVersionUID = -1549119017692107445L;

}
