/*
 * Adds no fields or methods to BaseValue beyond a serialVersionUID.
 */
package com.selrorel.lib.restapi.vo.oldpeople;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class NoticeVo extends BaseValue {
	private static final long serialVersionUID = -130717719720838441L;

}
