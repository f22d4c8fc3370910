/*
 * Adds no fields or methods to BaseValue beyond a serialVersionUID.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class KeyVo extends BaseValue {
	private static final long serialVersionUID = -2756299339628567566L;

}
