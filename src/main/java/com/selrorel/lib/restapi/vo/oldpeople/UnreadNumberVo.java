/*
 * Declares only a serialVersionUID, so instances carry what BaseValue defines.
 */
package com.selrorel.lib.restapi.vo.oldpeople;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class UnreadNumberVo extends BaseValue {
	private static final long serialVersionUID = 2957164350832443615L;

}
