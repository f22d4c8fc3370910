/*
 * Declares only a serialVersionUID, so instances carry what BaseValue defines.
 */
package com.selrorel.lib.restapi.vo.oldpeople;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class EventConsultVo extends BaseValue {
	private static final long serialVersionUID = -3379123413805450049L;

}
