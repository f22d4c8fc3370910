/*
 * Adds no fields of its own; only a serialVersionUID is declared.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class SysDictVo extends BaseValue {
	private static final long serialVersionUID = 959953381932289979L;

}
