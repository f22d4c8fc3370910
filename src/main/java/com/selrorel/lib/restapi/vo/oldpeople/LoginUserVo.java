/*
 * Adds no fields, unlike the same-named class in the property package.
 */
package com.selrorel.lib.restapi.vo.oldpeople;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class LoginUserVo extends BaseValue {
	private static final long serialVersionUID = -1068052477317381785L;

}
