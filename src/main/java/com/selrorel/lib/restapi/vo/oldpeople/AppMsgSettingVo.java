/*
 * Is a distinct type from the same-named class in the property package and adds no fields.
 */
package com.selrorel.lib.restapi.vo.oldpeople;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class AppMsgSettingVo extends BaseValue {
	private static final long serialVersionUID = -4302790139363988104L;

}
