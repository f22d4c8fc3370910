/*
 * Adds no fields of its own; only a serialVersionUID is declared.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class HouseInfoVo extends BaseValue {
	private static final long serialVersionUID = -1653301097481952549L;

}
