/*
 * Adds nothing to BaseValue; it only declares its own serialVersionUID.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class CurrNumVo extends BaseValue {
	private static final long serialVersionUID = 1384810501204538593L;

}
