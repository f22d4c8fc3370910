/*
 * Adds no fields or methods to BaseValue beyond a serialVersionUID.
 */
package com.selrorel.lib.restapi.vo.property;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class EventTypeVo extends BaseValue {
	private static final long serialVersionUID = -1756833351729505840L;

}
