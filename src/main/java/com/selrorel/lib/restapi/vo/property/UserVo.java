/*
 * Subclass of BaseValue that adds no fields, only a fixed serialVersionUID.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class UserVo extends BaseValue {
	private static final long serialVersionUID = 2727908295142695956L;

}
