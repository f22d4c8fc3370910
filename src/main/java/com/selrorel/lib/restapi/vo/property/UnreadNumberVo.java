/*
 * Declares only a serialVersionUID, so instances carry what BaseValue defines.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class UnreadNumberVo extends BaseValue {
	private static final long serialVersionUID = 199393861556496455L;

}
