/*
 * Subclass of BaseValue that adds no fields, only a fixed serialVersionUID.
 */
package com.selrorel.lib.restapi.vo.work;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class EventListVo extends BaseValue {
	private static final long serialVersionUID = -1235118543377111634L;

}
