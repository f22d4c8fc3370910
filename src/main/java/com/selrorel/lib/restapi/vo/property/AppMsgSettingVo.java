/*
 * Is a distinct type from the same-named class in the oldpeople package and adds no fields.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class AppMsgSettingVo extends BaseValue {
	private static final long serialVersionUID = -48320101910110958L;

}
