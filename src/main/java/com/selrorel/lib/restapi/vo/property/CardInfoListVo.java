/*
 * Adds no fields or methods to BaseValue beyond a serialVersionUID.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class CardInfoListVo extends BaseValue {
	private static final long serialVersionUID = 1607490919799260333L;

}
