/*
 * Adds no fields of its own; only a serialVersionUID is declared.
 */
package com.selrorel.lib.restapi.vo.oldpeople;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class VisitorVo extends BaseValue {
	private static final long serialVersionUID = -228827380181443000L;

}
