/*
 * Declares only a serialVersionUID, so instances carry what BaseValue defines.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class HomeAlarmVo extends BaseValue {
	private static final long serialVersionUID = -3633940484639914242L;

}
