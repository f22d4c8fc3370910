/*
 * Adds no fields of its own; only a serialVersionUID is declared.
 */
package com.selrorel.lib.restapi.vo.oldpeople;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class MsgRecordVo extends BaseValue {
	private static final long serialVersionUID = 971704715735183181L;

}
