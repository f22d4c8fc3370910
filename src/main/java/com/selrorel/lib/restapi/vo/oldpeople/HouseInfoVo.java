/*
 * Declares only a serialVersionUID, so instances carry what BaseValue defines.
 */
package com.selrorel.lib.restapi.vo.oldpeople;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class HouseInfoVo extends BaseValue {
	private static final long serialVersionUID = 719034438383528317L;

}
