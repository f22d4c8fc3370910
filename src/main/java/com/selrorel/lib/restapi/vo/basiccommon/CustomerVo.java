/*
 * Adds no fields or methods to BaseValue beyond a serialVersionUID.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class CustomerVo extends BaseValue {
	private static final long serialVersionUID = -3188968670805544821L;

}
