/*
 * Is a distinct type from the same-named UserVo classes elsewhere and adds no fields.
 */
package com.selrorel.lib.restapi.vo.basiccommon;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class UserVo extends BaseValue {
	private static final long serialVersionUID = -1899099958756774894L;

}
