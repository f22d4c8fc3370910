/*
 * Subclass of BaseValue that adds no fields, only a fixed serialVersionUID.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class WeiboSupportVo extends BaseValue {
	private static final long serialVersionUID = -1311506099629533319L;

}
