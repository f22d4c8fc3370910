/*
 * Adds nothing to BaseValue; it only declares its own serialVersionUID.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class LottoryVo extends BaseValue {
	private static final long serialVersionUID = -3296007340799166030L;

}
