/*
 * Is a distinct type from the same-named class in the property package and adds no fields.
 */
package com.selrorel.lib.restapi.vo.oldpeople;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class AppHomeImageVo extends BaseValue {
	private static final long serialVersionUID = 2790636388910997745L;

}
