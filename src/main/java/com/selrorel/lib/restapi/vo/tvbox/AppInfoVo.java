/*
 * Subclass of BaseValue that adds no fields, only a fixed serialVersionUID.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class AppInfoVo extends BaseValue {
	private static final long serialVersionUID = 1439683727648530865L;

}
