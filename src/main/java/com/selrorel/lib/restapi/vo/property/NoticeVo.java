/*
 * Adds no fields or methods to BaseValue beyond a serialVersionUID.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class NoticeVo extends BaseValue {
	private static final long serialVersionUID = -2807204189157479734L;

}
