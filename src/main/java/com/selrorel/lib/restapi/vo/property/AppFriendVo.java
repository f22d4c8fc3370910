/*
 * Is a distinct type from the same-named class in the oldpeople package and adds no fields.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class AppFriendVo extends BaseValue {
	private static final long serialVersionUID = 414973582663027748L;

}
