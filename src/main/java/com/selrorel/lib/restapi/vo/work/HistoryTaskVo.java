/*
 * Subclass of BaseValue that adds no fields, only a fixed serialVersionUID.
 */
package com.selrorel.lib.restapi.vo.work;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class HistoryTaskVo extends BaseValue {
	private static final long serialVersionUID = 481571255051068847L;

}
