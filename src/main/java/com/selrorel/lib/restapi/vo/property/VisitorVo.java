/*
 * Subclass of BaseValue that adds no fields, only a fixed serialVersionUID.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class VisitorVo extends BaseValue {
	private static final long serialVersionUID = 114994676554204107L;

}
