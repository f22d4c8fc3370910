/*
 * Is a distinct type from the same-named CustomerVo classes elsewhere and adds no fields.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class CustomerVo extends BaseValue {
	private static final long serialVersionUID = -4418864948189270139L;

}
