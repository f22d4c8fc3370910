/*
 * Subclass of BaseValue that adds no fields, only a fixed serialVersionUID.
 */
package com.selrorel.lib.restapi.vo.shop;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class CartVo extends BaseValue {
	private static final long serialVersionUID = -479810247084697548L;

}
